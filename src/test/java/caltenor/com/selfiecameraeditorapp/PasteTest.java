/*
 * Drives PasteFrag, the editor that the paste, stickers and memes tools open after a background
 * photo is picked. The first test plants a green 100 by 100 cut-out, places it from the paste
 * list, adds and removes a gallery photo, drags the cut-out and saves. It then checks colours at
 * known points of the JPEG. Other tests check that a file where the Cut folder belongs leaves the
 * paste list without an adapter, that the stickers tool places the chosen sticker unchanged, and
 * that the memes tool places text in the chosen font and colour but skips blank text.
 */
package caltenor.com.selfiecameraeditorapp;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import org.junit.Test;

import java.io.File;

import caltenor.com.selfiecameraeditorapp.component.FontsHelper;
import caltenor.com.selfiecameraeditorapp.fragment.PasteFrag;
import caltenor.com.selfiecameraeditorapp.fragment.StickerBottomSheet;
import caltenor.com.selfiecameraeditorapp.fragment.TextBottomSheet;
import caltenor.com.selfiecameraeditorapp.utility.ImageUtility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Paste, Stickers and Memes: the editors that PasteFrag runs.
 */
public class PasteTest extends AppTest {

    private Dialog sheet(Class<?> sheetClass) {
        PasteFrag paste = screen();
        // Sheets are found in PasteFrag's child fragment manager under their class name.
        return ((BottomSheetDialogFragment) paste.getChildFragmentManager()
                .findFragmentByTag(sheetClass.getName())).getDialog();
    }

    private void openFromMoreTools(int tool) throws Exception {
        // Opens the tool from the more-tools panel, answers its gallery pick with a blue
        // background and checks that the paste editor is up.
        click(R.id.ivMoreTools);
        click(tool);
        pick(photo("background.jpg", 200, 200, Color.BLUE, Color.BLUE));
        assertTrue(screen() instanceof PasteFrag);
    }

    @Test
    public void cutOutsAndPhotosArePlacedMovedRemovedAndSaved() throws Exception {
        Bitmap cutOut = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        cutOut.eraseColor(Color.GREEN);
        // Saved into the Cut folder before the paste screen opens, so the list finds it.
        ImageUtility.getInstance().saveBitmapToPathPng(cutOut,
                new File(ImageUtility.getInstance().getOutputMediaDir(activity, "Cut"), "cut.png").getPath());

        click(R.id.ivPaste);
        pick(photo("background.jpg"));
        assertTrue(screen() instanceof PasteFrag);
        FrameLayout flMain = activity.findViewById(R.id.flMain);
        RecyclerView list = activity.findViewById(R.id.rvPaste);
        // The paste list is filled in the background, and its adapter is set when loading ends.
        waitUntil(() -> list.getAdapter() != null);
        // A second tap on the paste button, now inside the editor, opens the list panel.
        click(R.id.ivPaste);
        assertEquals(View.VISIBLE, list.getVisibility());
        tap(list, 0);
        // Placing the cut-out brings the frame to four children, with the sticker layer last at
        // index 3.
        assertEquals(4, flMain.getChildCount());
        assertTrue(flMain.getChildAt(3) instanceof StickerView);
        // Back closes the open list first
        activity.onBackPressed();
        idle();
        assertEquals(View.GONE, list.getVisibility());
        assertTrue(screen() instanceof PasteFrag);

        // A photo from the gallery is placed too; a tap removes it
        click(R.id.ivAddPhoto);
        pick(photo("photo.jpg", 100, 100, Color.YELLOW, Color.YELLOW));
        // The gallery photo adds a fifth child at index 3, so the sticker layer moves to index 4.
        assertEquals(5, flMain.getChildCount());
        View photo = flMain.getChildAt(3);
        // Down and up at the same point with no move counts as a tap, which removes the photo and
        // brings the count back to four.
        touch(photo, MotionEvent.ACTION_DOWN, 100, 100);
        touch(photo, MotionEvent.ACTION_UP, 100, 100);
        assertEquals(4, flMain.getChildCount());

        // A drag moves the cut-out, which is drawn at half size
        View placed = flMain.getChildAt(2);
        touch(placed, MotionEvent.ACTION_DOWN, 100, 100);
        touch(placed, MotionEvent.ACTION_MOVE, 140, 100);
        touch(placed, MotionEvent.ACTION_UP, 140, 100);
        // The finger moves 40 pixels right, and the view's translation is 20, within one pixel.
        assertEquals(20, placed.getTranslationX(), 1);
        assertEquals(4, flMain.getChildCount());

        Bitmap saved = saveToDone();
        assertEquals(flMain.getWidth(), saved.getWidth());
        // A corner pixel shows the red background, and the point 20 pixels right of centre falls
        // on the dragged green cut-out.
        assertTrue(near(Color.RED, saved.getPixel(2, 2)));
        assertTrue(near(Color.GREEN, saved.getPixel(saved.getWidth() / 2 + 20, saved.getHeight() / 2)));
    }

    @Test
    public void aCutPathThatIsNoFolderLeavesThePasteListEmpty() throws Exception {
        saveFolder().mkdirs();
        // An empty file named Cut sits where the cut-out folder would be.
        assertTrue(new File(saveFolder(), "Cut").createNewFile());
        click(R.id.ivPaste);
        pick(photo("background.jpg"));
        // Once the progress bar hides, loading is over, and the list still has no adapter.
        waitUntil(() -> activity.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertNull(((RecyclerView) activity.findViewById(R.id.rvPaste)).getAdapter());
    }

    @Test
    public void stickerSheetPlacesThePickedSticker() throws Exception {
        openFromMoreTools(R.id.tvStickers);
        // The stickers tool hides the text button.
        assertEquals(View.GONE, activity.findViewById(R.id.ivText).getVisibility());
        click(R.id.ivSticker);
        Dialog sheet = sheet(StickerBottomSheet.class);
        // Row 1 opens the category named Bunny, and row 2 within it is placed.
        tap((RecyclerView) sheet.findViewById(R.id.rvSticker), 1);
        assertEquals("Bunny", ((TextView) sheet.findViewById(R.id.tvCatName)).getText().toString());
        tap((RecyclerView) sheet.findViewById(R.id.rvSticker), 2);

        StickerView stickerView = activity.findViewById(R.id.stickerView);
        assertEquals(1, stickerView.stickers.size());
        Bitmap placed = ((BitmapDrawable) ((DrawableSticker) stickerView.stickers.get(0)).drawable).getBitmap();
        Bitmap bunny3 = ((BitmapDrawable) ContextCompat.getDrawable(activity, R.drawable.bunny3)).getBitmap();
        // The placed drawable's bitmap must match bunny3 pixel for pixel.
        assertTrue(placed.sameAs(bunny3));

        Bitmap saved = saveToDone();
        // The saved image's centre must be near bunny3's pixel at 48, 48.
        assertTrue(near(bunny3.getPixel(48, 48), saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2)));
    }

    @Test
    public void textSheetPlacesTextInThePickedFontAndColourAndSkipsBlankText() throws Exception {
        openFromMoreTools(R.id.tvMemes);
        // The memes tool hides the sticker button.
        assertEquals(View.GONE, activity.findViewById(R.id.ivSticker).getVisibility());
        click(R.id.ivText);
        Dialog sheet = sheet(TextBottomSheet.class);
        tap((RecyclerView) sheet.findViewById(R.id.rvFonts), 9);
        RecyclerView colors = sheet.findViewById(R.id.rvColor);
        int[] rainbow = activity.getResources().getIntArray(R.array.rainbow);
        // Each swatch shows its own colour
        for (int i = 0; i < 2; i++) {
            // Only rows 0 and 1 are checked: each swatch is drawn to a bitmap and its centre pixel
            // must equal the rainbow entry exactly.
            View swatch = colors.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.viewColor);
            Bitmap shown = ImageUtility.getInstance().loadBitmapFromView(swatch);
            assertEquals(rainbow[i], shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        }
        tap(colors, 1);
        ((EditText) sheet.findViewById(R.id.textSelected)).setText("Meme");
        sheet.findViewById(R.id.doneText).performClick();
        idle();

        StickerView stickerView = activity.findViewById(R.id.stickerView);
        assertEquals(1, stickerView.stickers.size());
        TextSticker sticker = (TextSticker) stickerView.stickers.get(0);
        assertEquals("Meme", sticker.text);
        assertEquals(rainbow[1], sticker.paint.getColor());
        // Identity is compared, so the paint must hold the same Typeface object that
        // createFromAsset returns for the Lobster font.
        assertSame(Typeface.createFromAsset(activity.getAssets(), FontsHelper.LOBSTER), sticker.paint.getTypeface());

        click(R.id.ivText);
        sheet = sheet(TextBottomSheet.class);
        ((EditText) sheet.findViewById(R.id.textSelected)).setText("   ");
        // Text of spaces only is dropped: done adds no sticker.
        sheet.findViewById(R.id.doneText).performClick();
        idle();
        assertEquals(1, stickerView.stickers.size());
    }
}
