/*
 * Robolectric tests of MainActivity's start. The first test checks the home fragment, the hidden
 * action bar and the single ad view. The second walks each home tile to its fragment and back
 * through the up arrow. The third checks that a denied storage permission leaves home, and that a
 * later granted result for the same request still opens the collage.
 */
package caltenor.com.selfiecameraeditorapp;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import caltenor.com.selfiecameraeditorapp.fragment.CollageFrag;
import caltenor.com.selfiecameraeditorapp.fragment.CutPhotosListFrag;
import caltenor.com.selfiecameraeditorapp.fragment.GalleryFrag;
import caltenor.com.selfiecameraeditorapp.fragment.HomeFrag;
import caltenor.com.selfiecameraeditorapp.fragment.MoreFrag;
import caltenor.com.selfiecameraeditorapp.ui.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app opens on the home screen with its ad; the tiles reach their screens only
 * with the storage permission.
 */
public class StartTest extends AppTest {

    @Test
    public void opensOnHomeWithTheAdUnitInItsSlot() {
        assertTrue(screen() instanceof HomeFrag);
        assertFalse(activity.getSupportActionBar().isShowing());
        LinearLayout adContainer = activity.findViewById(R.id.native_ad_container);
        // The container holds just the one inflated ad view.
        assertEquals(1, adContainer.getChildCount());
        Button callToAction = adContainer.findViewById(R.id.native_ad_call_to_action);
        assertEquals(View.INVISIBLE, callToAction.getVisibility());
    }

    @Test
    public void tilesReachTheirScreensAndTheUpArrowReturnsHome() {
        // The two arrays are paired by index, so a tile and its expected screen must stay in the
        // same position.
        int[] tiles = {R.id.ivCollage, R.id.ivCreations, R.id.ivCutList, R.id.ivMoreTools};
        Class<?>[] screens = {CollageFrag.class, GalleryFrag.class, CutPhotosListFrag.class, MoreFrag.class};
        for (int i = 0; i < tiles.length; i++) {
            click(tiles[i]);
            assertEquals(screens[i], screen().getClass());
            // android.R.id.home is the menu item id the action bar's up arrow sends.
            menu(activity, android.R.id.home);
            assertTrue(screen() instanceof HomeFrag);
        }
    }

    @Test
    public void aDeniedPermissionRunsNothing() {
        // The denial is set before a fresh activity is built, so that activity starts without the
        // permission while the shared one is left alone.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity fresh = Robolectric.setupActivity(MainActivity.class);
        fresh.findViewById(R.id.ivCollage).performClick();
        idle();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(fresh).getLastRequestedPermission().requestedPermissions[0]);
        // The code is read from the recorded request so that both results below reach the same
        // pending request.
        int requestCode = shadowOf(fresh).getLastRequestedPermission().requestCode;
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        fresh.onRequestPermissionsResult(requestCode, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertTrue(fresh.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFrag);

        // Granting under the same code opens the collage, so the tapped tile's action waits for
        // the grant and is dropped on denial.
        fresh.onRequestPermissionsResult(requestCode, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertTrue(fresh.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CollageFrag);
    }
}
