package caltenor.com.selfiecameraeditorapp.utility;

import android.content.Context;
import android.os.Environment;
import android.preference.PreferenceManager;

import java.io.File;

import caltenor.com.selfiecameraeditorapp.R;

/**
 * Settings kept in the app's default SharedPreferences.
 */
public class SharedPrefUtils {
    private static final String SAVE_DIRECTORY_PATH = "saveDirectoryPath";
    private static SharedPrefUtils instance;

    public static SharedPrefUtils getInstance() {
        if (instance == null)
            instance = new SharedPrefUtils();
        return instance;
    }

    /**
     * The folder finished images are saved in. Unless set, a folder named after the app in the
     * device's public Pictures folder.
     */
    public String getSaveDirectoryPath(Context context) {
        File defaultDirectory = new File(Environment.getExternalStorageDirectory(),
                Environment.DIRECTORY_PICTURES + File.separator + context.getString(R.string.app_name));
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(SAVE_DIRECTORY_PATH, defaultDirectory.getPath());
    }
}
