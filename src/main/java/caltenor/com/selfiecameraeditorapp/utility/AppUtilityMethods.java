package caltenor.com.selfiecameraeditorapp.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.ExifInterface;
import android.support.design.widget.Snackbar;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import java.io.File;

import caltenor.com.selfiecameraeditorapp.R;

/**
 * Screen measures, EXIF checks and sharing of saved images.
 */
public class AppUtilityMethods {
    private static AppUtilityMethods instance;

    public static AppUtilityMethods getInstance() {
        if (instance == null)
            instance = new AppUtilityMethods();
        return instance;
    }

    public DisplayMetrics getDisplayMatrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public int dipToPixels(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getDisplayMatrics(context));
    }

    /**
     * True when the file's EXIF orientation turns it a quarter, so its stored width and height are
     * the other way round from how it is seen.
     */
    public boolean isExif(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            return orientation == ExifInterface.ORIENTATION_ROTATE_90
                    || orientation == ExifInterface.ORIENTATION_ROTATE_270;
        } catch (Exception e) {
            return false;
        }
    }

    public void shareImage(Activity activity, String path, View view) {
        share(activity, path, null, view);
    }

    public void shareImageOnFacebook(Activity activity, String path, View view) {
        share(activity, path, "com.facebook.katana", view);
    }

    public void shareImageOnInstagram(Activity activity, String path, View view) {
        share(activity, path, "com.instagram.android", view);
    }

    public void shareImageOnTwitter(Activity activity, String path, View view) {
        share(activity, path, "com.twitter.android", view);
    }

    public void shareImageOnWhatsApp(Activity activity, String path, View view) {
        share(activity, path, "com.whatsapp", view);
    }

    /**
     * With no package, the user picks the app in the system chooser. An app that is not installed
     * gets a short message on the view instead.
     */
    private void share(Activity activity, String path, String packageName, View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity,
                activity.getPackageName() + ".provider", new File(path)));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (packageName == null) {
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
            return;
        }
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Snackbar.make(view, R.string.appNotInstalled, Snackbar.LENGTH_SHORT).show();
            return;
        }
        intent.setPackage(packageName);
        activity.startActivity(intent);
    }
}
