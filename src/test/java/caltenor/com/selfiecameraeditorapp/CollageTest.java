/*
 * Runs the collage editor end to end. After the editor opens from home, each boom-menu button used
 * here adds one thing: a picked photo, the paste list, a sticker, a text or the texture panel.
 * Checks follow each step, then back closes the open panels before Done saves a JPEG as wide as
 * the editing area.
 */
package caltenor.com.selfiecameraeditorapp;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.xiaopo.flying.sticker.StickerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import caltenor.com.selfiecameraeditorapp.fragment.CollageFrag;
import caltenor.com.selfiecameraeditorapp.fragment.HomeFrag;
import caltenor.com.selfiecameraeditorapp.fragment.StickerBottomSheet;
import caltenor.com.selfiecameraeditorapp.fragment.TextBottomSheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Home > Collage, with a photo, a sticker, a text and a texture, then Done.
 */
public class CollageTest extends AppTest {

    /** Taps the boom menu, then its button at the index. */
    private void boom(int index) {
        // The boom menu shows its buttons in a dialog. The first child of the dialog's content
        // view holds them in order, so index selects one: in this test, 0 is photo, 1 paste, 2
        // sticker, 3 text and 4 texture.
        click(R.id.bmb);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup buttons = (ViewGroup) dialog.findViewById(android.R.id.content);
        ((ViewGroup) buttons.getChildAt(0)).getChildAt(index).performClick();
        idle();
    }

    private Dialog sheet(Class<?> sheetClass) {
        CollageFrag collage = screen();
        // Sheets are shown through the collage fragment's child manager and tagged with their
        // class name.
        BottomSheetDialogFragment sheet = (BottomSheetDialogFragment) collage.getChildFragmentManager()
                .findFragmentByTag(sheetClass.getName());
        return sheet.getDialog();
    }

    @Test
    public void collageWithPhotoStickerTextAndTextureIsSaved() throws Exception {
        click(R.id.ivCollage);
        CollageFrag collage = screen();
        FrameLayout flMain = activity.findViewById(R.id.flMain);
        StickerView stickerView = activity.findViewById(R.id.stickerView);

        boom(0);
        pick(photo("photo.jpg", 200, 200, Color.BLUE, Color.BLUE));
        // With the photo in place, the frame has four children: the photo view at index 2 and a
        // sticker layer above it at 3.
        assertEquals(4, flMain.getChildCount());
        assertTrue(flMain.getChildAt(2) instanceof ImageView);
        assertTrue(flMain.getChildAt(3) instanceof StickerView);

        boom(2);
        Dialog stickers = sheet(StickerBottomSheet.class);
        // Two taps at row 0 give one sticker: the first opens a category and the second places a
        // sticker from it.
        tap((RecyclerView) stickers.findViewById(R.id.rvSticker), 0);
        tap((RecyclerView) stickers.findViewById(R.id.rvSticker), 0);
        assertEquals(1, stickerView.stickers.size());

        boom(3);
        Dialog text = sheet(TextBottomSheet.class);
        ((EditText) text.findViewById(R.id.textSelected)).setText("Hello");
        text.findViewById(R.id.doneText).performClick();
        idle();
        // The text goes into the same StickerView as a second sticker.
        assertEquals(2, stickerView.stickers.size());

        boom(4);
        View contTexture = activity.findViewById(R.id.contTexture);
        assertEquals(View.VISIBLE, contTexture.getVisibility());
        ImageView ivBg = activity.findViewById(R.id.ivBg);
        Object before = ivBg.getDrawable();
        tap((RecyclerView) activity.findViewById(R.id.rvTexture), 1);
        // Identity, not equality: the tapped texture must replace the background drawable object.
        assertFalse(before == ivBg.getDrawable());

        boom(1);
        View rvPaste = activity.findViewById(R.id.rvPaste);
        // The paste list opens while the texture panel is still showing.
        assertEquals(View.VISIBLE, rvPaste.getVisibility());

        // Back closes one open panel at a time, the paste list first, and only then leaves
        activity.onBackPressed();
        idle();
        assertEquals(View.GONE, rvPaste.getVisibility());
        assertEquals(View.VISIBLE, contTexture.getVisibility());
        activity.onBackPressed();
        idle();
        assertEquals(View.GONE, contTexture.getVisibility());
        assertTrue(screen() == collage);

        Bitmap saved = saveToDone();
        // The saved image keeps the editing area's width.
        assertEquals(flMain.getWidth(), saved.getWidth());

        activity.onBackPressed();
        idle();
        // After Done, back from the collage returns to the home screen.
        assertTrue(screen() instanceof HomeFrag);
    }
}
