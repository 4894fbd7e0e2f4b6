package caltenor.com.selfiecameraeditorapp.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import caltenor.com.selfiecameraeditorapp.R;
import caltenor.com.selfiecameraeditorapp.fragment.CollageFrag;
import caltenor.com.selfiecameraeditorapp.fragment.CropFrag;
import caltenor.com.selfiecameraeditorapp.fragment.CutFrag;
import caltenor.com.selfiecameraeditorapp.fragment.CutPhotosListFrag;
import caltenor.com.selfiecameraeditorapp.fragment.GalleryFrag;
import caltenor.com.selfiecameraeditorapp.fragment.HomeFrag;
import caltenor.com.selfiecameraeditorapp.fragment.MoreFrag;
import caltenor.com.selfiecameraeditorapp.fragment.PasteFrag;

/**
 * Opens on HomeFrag. The screens ask it for the storage permission before an action, and for a
 * photo from the device's gallery, whose path it hands to the screen that asked.
 */
public class MainActivity extends BaseActivity {
    private static final int REQUEST_PERMISSION = 1;
    private static final int REQUEST_PICK_IMAGE = 2;

    private String action;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new HomeFrag(), HomeFrag.class.getName())
                    .commit();
        else
            action = savedInstanceState.getString("action");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("action", action);
    }

    /**
     * Runs the action once the storage permission is granted, asking for it where it is not yet.
     */
    public void checkPermission(String action) {
        this.action = action;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED)
            runAction();
        else
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            runAction();
    }

    private void runAction() {
        String tag = getCurrentFragment().getTag();
        switch (action) {
            case "ACTION_GO_TO_COLLAGE":
                replaceFragment(CollageFrag.class.getName(), tag, null);
                break;
            case "ACTION_MY_WORK":
                replaceFragment(GalleryFrag.class.getName(), tag, null);
                break;
            case "CUT_LIST":
                replaceFragment(CutPhotosListFrag.class.getName(), tag, null);
                break;
            default:
                // "GALLERY", "ACTION_PASTE" and "ACTION_COLLAGE" need a photo first.
                startActivityForResult(new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != RESULT_OK || data == null)
            return;
        String path = getPath(data.getData());
        Fragment fragment = getCurrentFragment();
        if (action.equals("ACTION_PASTE"))
            ((HomeFrag) fragment).goToPaste(path);
        else if (action.equals("ACTION_COLLAGE"))
            ((CollageFrag) fragment).addPhoto(path);
        else if (fragment instanceof HomeFrag)
            replaceFragment(CropFrag.class.getName(), fragment.getTag(), CropFrag.getBundle(path));
        else if (fragment instanceof MoreFrag)
            ((MoreFrag) fragment).goToFrag(path);
        else if (fragment instanceof CutFrag)
            ((CutFrag) fragment).goToPaste(path);
        else if (fragment instanceof PasteFrag)
            ((PasteFrag) fragment).addPhoto(path, this);
    }

    /**
     * The file path of a picked image: the media store's for a content Uri, else the Uri's own.
     */
    private String getPath(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                null, null, null);
        if (cursor == null)
            return uri.getPath();
        cursor.moveToFirst();
        String path = cursor.getString(0);
        cursor.close();
        return path;
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof GalleryFrag)
            ((GalleryFrag) fragment).onBackPressed();
        else if (fragment instanceof PasteFrag)
            ((PasteFrag) fragment).onBackPressed();
        else if (fragment instanceof CollageFrag)
            ((CollageFrag) fragment).onBackPressed();
        else
            super.onBackPressed();
    }
}
