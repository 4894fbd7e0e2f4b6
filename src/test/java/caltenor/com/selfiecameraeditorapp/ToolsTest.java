package caltenor.com.selfiecameraeditorapp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;
import org.wysaid.view.ImageGLSurfaceView;

import caltenor.com.selfiecameraeditorapp.fragment.BorderFrag;
import caltenor.com.selfiecameraeditorapp.fragment.FilterFrag;
import caltenor.com.selfiecameraeditorapp.fragment.MoreFrag;
import caltenor.com.selfiecameraeditorapp.gpuImagePlusHelper.EffectsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Filter and Frames, from More tools.
 */
public class ToolsTest extends AppTest {

    /**
     * Goes to More tools, taps the tool, then answers its pick request with a photo.
     */
    private void open(int tool) throws Exception {
        click(R.id.ivMoreTools);
        click(tool);
        pick(photo("photo.jpg"));
    }

    @Test
    public void aTappedFilterReachesTheViewOnceAndDoneSaves() throws Exception {
        open(R.id.tvFilter);
        assertTrue(screen() instanceof FilterFrag);
        ImageGLSurfaceView ivMain = activity.findViewById(R.id.ivMain);
        RecyclerView filters = activity.findViewById(R.id.rvOverlay);
        // There is one row per effect, so adding an effect changes this count.
        assertEquals(EffectsHelper.effects.length, filters.getAdapter().getItemCount());

        tap(filters, 1);
        assertEquals(EffectsHelper.effects[1].getConfig(), ivMain.filterConfig);
        assertEquals(1f, ivMain.filterIntensity, 0);
        // The view's config is cleared by hand, so a second tap on the same row only counts if it
        // writes again.
        ivMain.filterConfig = null;
        tap(filters, 1);
        // Still null, so tapping the selected row again does not re-send its filter.
        assertNull(ivMain.filterConfig);
        tap(filters, 0);
        assertEquals("", ivMain.filterConfig);

        Bitmap saved = saveToDone();
        assertEquals(200, saved.getWidth());
        assertTrue(near(Color.RED, saved.getPixel(100, 100)));
        // Back from the done screen, the filters still answer
        tap(filters, 1);
        // The last tap before saving was row 0, so row 1 counts as a new choice here.
        assertEquals(EffectsHelper.effects[1].getConfig(), ivMain.filterConfig);
    }

    @Test
    public void aToolTappedBeforeTheAppIsRecreatedGetsThePick() throws Exception {
        click(R.id.ivMoreTools);
        click(R.id.tvFrames);
        // The pick request is captured before recreation, so its intent can be answered on the new
        // instance.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        controller.recreate();
        // The reference is switched so the helpers act on the rebuilt activity, not the destroyed
        // one.
        activity = controller.get();
        pick(request, photo("photo.jpg"));
        assertTrue(screen() instanceof BorderFrag);
    }

    @Test
    public void aPickedFrameOverlaysThePhotoAndIsSaved() throws Exception {
        open(R.id.tvFrames);
        assertTrue(screen() instanceof BorderFrag);
        ImageView ivOverlay = activity.findViewById(R.id.ivOverlay);
        assertNull(ivOverlay.getDrawable());
        tap((RecyclerView) activity.findViewById(R.id.rvOverlay), 3);
        Bitmap frame = ((BitmapDrawable) ContextCompat.getDrawable(activity, R.drawable.verframe3)).getBitmap();
        // sameAs compares pixels, so this holds even if the drawable was loaded separately.
        assertTrue(frame.sameAs(((BitmapDrawable) ivOverlay.getDrawable()).getBitmap()));

        Bitmap saved = saveToDone();
        // The frame's corner pixel and the photo's red centre both appear in the saved image, so
        // both layers are merged on save.
        assertTrue(near(frame.getPixel(2, 2), saved.getPixel(2, 2)));
        assertTrue(near(Color.RED, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2)));

        // Back on More tools, Done is gone
        activity.onBackPressed();
        idle();
        assertTrue(screen() instanceof MoreFrag);
        Menu menu = new RoboMenu(activity);
        // A fresh menu is built so Done's visibility reflects the current screen, not an earlier
        // one.
        activity.onCreateOptionsMenu(menu);
        assertFalse(menu.findItem(R.id.menuDone).isVisible());
    }
}
