package caltenor.com.selfiecameraeditorapp.utility;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Reads, writes and places the app's image files.
 */
public class ImageUtility {
    private static ImageUtility instance;

    public static ImageUtility getInstance() {
        if (instance == null)
            instance = new ImageUtility();
        return instance;
    }

    /**
     * Decodes the file at a power-of-two sample size that fits maxWidth x maxHeight, then turns it
     * upright by its EXIF orientation. Null when the file can't be decoded.
     */
    public Bitmap checkExifAndManageRotation(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        BitmapFactory.decodeFile(path, options);
        while (options.outWidth / options.inSampleSize > maxWidth
                || options.outHeight / options.inSampleSize > maxHeight)
            options.inSampleSize *= 2;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null)
            return null;
        int degrees = getRotation(path);
        if (degrees == 0)
            return bitmap;

        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        bitmap.recycle();
        return rotated;
    }

    private int getRotation(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * A file in the save folder, named by the time, that no earlier save used.
     */
    public File getOutputMediaFile(String ext, Context context) {
        File directory = new File(SharedPrefUtils.getInstance().getSaveDirectoryPath(context));
        directory.mkdirs();
        return getNewFile(directory, ext);
    }

    public File getOutputMediaFile(String ext, Context context, String folder) {
        return getNewFile(getOutputMediaDir(context, folder), ext);
    }

    /**
     * The sub-folder of the save folder, made where it is missing.
     */
    public File getOutputMediaDir(Context context, String folder) {
        File directory = new File(SharedPrefUtils.getInstance().getSaveDirectoryPath(context), folder);
        directory.mkdirs();
        return directory;
    }

    private File getNewFile(File directory, String ext) {
        long time = System.currentTimeMillis();
        File file;
        do {
            file = new File(directory, "IMG_" + time++ + ext);
        } while (file.exists());
        return file;
    }

    public String saveBitmapToPath(Bitmap bitmap, String path) {
        return save(bitmap, path, Bitmap.CompressFormat.JPEG);
    }

    /**
     * PNG keeps the transparent pixels of a cut-out.
     */
    public String saveBitmapToPathPng(Bitmap bitmap, String path) {
        return save(bitmap, path, Bitmap.CompressFormat.PNG);
    }

    private String save(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        try {
            FileOutputStream out = new FileOutputStream(path);
            bitmap.compress(format, 100, out);
            out.close();
            return path;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void updateGallery(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    public void deleteFile(String path) {
        new File(path).delete();
    }

    /**
     * Removes the file's rows from the media store, each by its id.
     */
    public void deleteFileFromMediaStore(ContentResolver contentResolver, File file) {
        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=?",
                new String[]{file.getAbsolutePath()}, null);
        if (cursor == null)
            return;
        while (cursor.moveToNext())
            contentResolver.delete(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    cursor.getLong(0)), null, null);
        cursor.close();
    }

    /**
     * Draws the view, with all its children, into a new bitmap of its size.
     */
    public Bitmap loadBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
