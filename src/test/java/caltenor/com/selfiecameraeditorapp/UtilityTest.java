/*
 * Tests of the image and file helpers. They check reading a JPEG upright from its EXIF orientation
 * and scaling it within given bounds, null or false on unreadable input, and a separate file for
 * each save.
 */
package caltenor.com.selfiecameraeditorapp;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ExifInterface;

import org.junit.Test;

import java.io.File;

import caltenor.com.selfiecameraeditorapp.utility.AppUtilityMethods;
import caltenor.com.selfiecameraeditorapp.utility.ImageUtility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The rules under the jobs: reading photos upright and saving files.
 */
public class UtilityTest extends AppTest {
    /**
     * The shared instance returned by getInstance is used for every test.
     */
    private final ImageUtility imageUtility = ImageUtility.getInstance();

    @Test
    public void photosAreReadUprightAndScaledDown() throws Exception {
        File file = photo("turned.jpg", 200, 100, Color.RED, Color.BLUE);
        ExifInterface exif = new ExifInterface(file.getPath());
        // Writes a 90-degree orientation tag into the file itself, so only the metadata says it is
        // turned.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        assertTrue(AppUtilityMethods.getInstance().isExif(file.getPath()));

        // The bounds are larger than the image, so only the rotation applies: 200x100 becomes
        // 100x200.
        Bitmap upright = imageUtility.checkExifAndManageRotation(file.getPath(), 2000, 2000);
        assertEquals(100, upright.getWidth());
        assertEquals(200, upright.getHeight());
        // Turned a quarter clockwise, the left half is on top
        assertTrue(near(Color.RED, upright.getPixel(50, 20)));
        assertTrue(near(Color.BLUE, upright.getPixel(50, 180)));

        Bitmap small = imageUtility.checkExifAndManageRotation(file.getPath(), 50, 50);
        // Within 50x50 the longer side, 200, shrinks to 50, a factor of 4, so 100 becomes 25.
        assertEquals(25, small.getWidth());
        assertEquals(50, small.getHeight());
    }

    @Test
    public void unreadableFilesGiveNothing() throws Exception {
        File text = new File(activity.getCacheDir(), "text.jpg");
        assertTrue(text.createNewFile());
        // An empty file named .jpg gives null rather than an exception.
        assertNull(imageUtility.checkExifAndManageRotation(text.getPath(), 100, 100));
        assertFalse(AppUtilityMethods.getInstance().isExif(null));
        // A photo without the orientation tag gives false.
        assertFalse(AppUtilityMethods.getInstance().isExif(photo("plain.jpg").getPath()));
    }

    @Test
    public void savesNeverShareAFileAndAFailedWriteGivesNull() {
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        String first = imageUtility.saveBitmapToPath(bitmap, imageUtility.getOutputMediaFile(".jpg", activity).getPath());
        String second = imageUtility.saveBitmapToPath(bitmap, imageUtility.getOutputMediaFile(".jpg", activity).getPath());
        // Two output files asked for in a row get different paths, so saves never overwrite each
        // other.
        assertNotEquals(first, second);
        assertTrue(new File(first).exists() && new File(second).exists());
        assertEquals(saveFolder(), new File(first).getParentFile());

        File missing = new File(activity.getCacheDir(), "missing/out.jpg");
        // The folder "missing" does not exist, so the write fails and null comes back without the
        // folder being created.
        assertNull(imageUtility.saveBitmapToPath(bitmap, missing.getPath()));
    }
}
