/*
 * Plants one green 60 by 40 PNG in the app's Cut folder, then walks the cut-out list with it. A
 * tap opens the cut-out in CutFrag, where the menu offers share and delete but not done. Share
 * sends a content Uri through a chooser, paste places the cut-out on a picked background, and
 * delete removes the file and returns to the list.
 */
package caltenor.com.selfiecameraeditorapp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;

import java.io.File;

import caltenor.com.selfiecameraeditorapp.fragment.CutFrag;
import caltenor.com.selfiecameraeditorapp.fragment.CutPhotosListFrag;
import caltenor.com.selfiecameraeditorapp.fragment.PasteFrag;
import caltenor.com.selfiecameraeditorapp.utility.ImageUtility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home > Cut list: a saved cut-out opens, shares, pastes onto a background and is deleted.
 */
public class CutListTest extends AppTest {

    @Test
    public void savedCutOutOpensPastesSharesAndDeletes() throws Exception {
        Bitmap cutOut = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        cutOut.eraseColor(Color.GREEN);
        // Written where the app looks for cut-outs, before the list screen opens, so it is found
        // on the first load.
        File file = new File(ImageUtility.getInstance().getOutputMediaDir(activity, "Cut"), "cut.png");
        ImageUtility.getInstance().saveBitmapToPathPng(cutOut, file.getPath());

        click(R.id.ivCutList);
        RecyclerView list = activity.findViewById(R.id.rvPaste);
        // The adapter is set only after background loading ends, so the count is read after
        // waiting.
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
        tap(list, 0);
        assertTrue(screen() instanceof CutFrag);
        Menu menu = new RoboMenu(activity);
        // The activity fills a fake menu so the visibility it sets on each item can be read.
        activity.onCreateOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.menuShare).isVisible() && menu.findItem(R.id.menuDelete).isVisible());
        assertFalse(menu.findItem(R.id.menuDone).isVisible());

        menu(activity, R.id.menuShare);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The share intent is wrapped in a chooser, so the actual one is its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content scheme shows the file is sent through a content provider, not as a file Uri.
        assertEquals("content", stream.getScheme());

        click(R.id.ivPaste);
        pick(photo("background.jpg"));
        assertTrue(screen() instanceof PasteFrag);
        ImageView ivMain = activity.findViewById(R.id.ivMain);
        // ivMain holds the cut-out itself, 60 pixels wide, not the 200-pixel background.
        assertEquals(60, ((BitmapDrawable) ivMain.getDrawable()).getBitmap().getWidth());

        activity.onBackPressed();
        idle();
        // Back from paste returns to the cut-out rather than to home.
        assertTrue(screen() instanceof CutFrag);
        menu(activity, R.id.menuDelete);
        assertFalse(file.exists());
        assertTrue(screen() instanceof CutPhotosListFrag);
    }
}
