/*
 * Covers cutting a shape out of a picked photo. traceTriangle draws a triangle on the crop screen,
 * and the dialog that follows offers keep inside, keep outside or trace again. Keeping either side
 * leaves one PNG in the Cut folder and opens CutFrag; transparent pixels then show which side was
 * kept. Points are fractions of the view's size, so the checks hold for any laid-out size.
 */
package caltenor.com.selfiecameraeditorapp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import caltenor.com.selfiecameraeditorapp.component.SomeView;
import caltenor.com.selfiecameraeditorapp.fragment.CropFrag;
import caltenor.com.selfiecameraeditorapp.fragment.CutFrag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Home > Cut > a picked photo > a traced outline > keep inside, outside, or trace again.
 */
public class CutTest extends AppTest {

    private SomeView traceTriangle() throws Exception {
        click(R.id.ivCut);
        pick(photo("cut.jpg"));
        assertTrue(screen() instanceof CropFrag);
        FrameLayout root = activity.findViewById(R.id.root);
        // The crop view is the root's first child, and its width and height fields give the size
        // the points are placed by.
        SomeView someView = (SomeView) root.getChildAt(0);
        int w = someView.width, h = someView.height;
        // Down at top centre, move to bottom right, up at bottom left: the three corners (w/2,
        // h/8), (7w/8, 7h/8) and (w/8, 7h/8). After the release, answer finds the dialog.
        touch(someView, MotionEvent.ACTION_DOWN, w / 2, h / 8);
        touch(someView, MotionEvent.ACTION_MOVE, w * 7 / 8, h * 7 / 8);
        touch(someView, MotionEvent.ACTION_UP, w / 8, h * 7 / 8);
        return someView;
    }

    private Bitmap answer(int button) throws Exception {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        idle();
        assertTrue(screen() instanceof CutFrag);
        // Exactly one file must be in the Cut subfolder of the save folder, and it must be a PNG
        // so transparency survives.
        File[] cuts = new File(saveFolder(), "Cut").listFiles();
        assertEquals(1, cuts.length);
        assertTrue(cuts[0].getName().endsWith(".png"));
        return BitmapFactory.decodeFile(cuts[0].getPath());
    }

    @Test
    public void keepInsideKeepsTheTracedAreaOnly() throws Exception {
        SomeView someView = traceTriangle();
        Bitmap cut = answer(DialogInterface.BUTTON_POSITIVE);
        int w = someView.width, h = someView.height;
        assertEquals(w, cut.getWidth());
        // At height 5h/8, two thirds of the way down, the triangle spans w/4 to 3w/4, so (w/2,
        // 5h/8) lies inside it.
        int inside = cut.getPixel(w / 2, h * 5 / 8);
        assertEquals(255, Color.alpha(inside));
        assertTrue(near(Color.RED, inside));
        // Left of the outline, towards the top-left corner, and the corner itself
        assertEquals(0, Color.alpha(cut.getPixel(w * 3 / 16, h * 5 / 16)));
        assertEquals(0, Color.alpha(cut.getPixel(0, 0)));
    }

    @Test
    public void keepOutsideKeepsTheRest() throws Exception {
        SomeView someView = traceTriangle();
        Bitmap cut = answer(DialogInterface.BUTTON_NEGATIVE);
        int w = someView.width, h = someView.height;
        // Keeping the outside flips both checks: the point inside the triangle is transparent and
        // the point left of it is opaque.
        assertEquals(0, Color.alpha(cut.getPixel(w / 2, h * 5 / 8)));
        assertEquals(255, Color.alpha(cut.getPixel(w * 3 / 16, h * 5 / 16)));

        // Paste, then back: the cut-out is not saved again
        click(R.id.ivPaste);
        pick(photo("background.jpg"));
        activity.onBackPressed();
        idle();
        assertTrue(screen() instanceof CutFrag);
        assertEquals(1, new File(saveFolder(), "Cut").listFiles().length);
    }

    @Test
    public void traceAgainClearsTheOutline() throws Exception {
        traceTriangle();
        // The neutral button starts the trace over instead of saving.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertTrue(screen() instanceof CropFrag);
        // points is a static list on SomeView, read here through the class.
        assertEquals(0, SomeView.points.size());
    }
}
