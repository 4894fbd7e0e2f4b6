/*
 * Covers the list of saved creations. saved() moves a 60 by 40 JPEG into the save folder with a
 * fixed modified time, so the order is known, and a file that is not an image is planted beside
 * them. The main test checks newest-first order, that the broken file is skipped, long-press
 * selection and back, deleting after confirming, and opening an item on the done screen. It also
 * checks the empty note once nothing is left; the second test checks that note for an empty
 * folder.
 */
package caltenor.com.selfiecameraeditorapp;

import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileWriter;

import caltenor.com.selfiecameraeditorapp.adapter.GalleryAdapter;
import caltenor.com.selfiecameraeditorapp.fragment.DoneFrag;
import caltenor.com.selfiecameraeditorapp.fragment.GalleryFrag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Home > Your creations.
 */
public class GalleryTest extends AppTest {

    private File saved(String name, long lastModified) throws Exception {
        // Made in the cache folder, then renamed into the save folder, which is created first
        // because renameTo fails without it.
        File file = photo(name, 60, 40, Color.BLUE, Color.BLUE);
        File target = new File(saveFolder(), name);
        saveFolder().mkdirs();
        assertTrue(file.renameTo(target));
        // The times set the order: 1_000_000_000_000 ms is earlier than 1_500_000_000_000 ms, so
        // newer.jpg must come first.
        target.setLastModified(lastModified);
        return target;
    }

    @Test
    public void listsNewestFirstSelectsDeletesAndOpens() throws Exception {
        File older = saved("older.jpg", 1_000_000_000_000L);
        File newer = saved("newer.jpg", 1_500_000_000_000L);
        // A .jpg that does not decode; a count of two shows it is left out.
        FileWriter broken = new FileWriter(new File(saveFolder(), "broken.jpg"));
        broken.write("not an image");
        broken.close();

        click(R.id.ivCreations);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The folder is read in the background, so the adapter appears only when loading ends.
        waitUntil(() -> list.getAdapter() != null);
        GalleryAdapter adapter = (GalleryAdapter) list.getAdapter();
        assertEquals(2, adapter.getItemCount());
        assertEquals(newer.getPath(), adapter.galleryList.get(0).getImgPath());
        assertEquals(older.getPath(), adapter.galleryList.get(1).getImgPath());

        // A long press selects; back clears the selection before it leaves
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        first.performLongClick();
        // view_alpha is the overlay that marks a selected row.
        assertEquals(View.VISIBLE, first.findViewById(R.id.view_alpha).getVisibility());
        activity.onBackPressed();
        idle();
        assertTrue(screen() instanceof GalleryFrag);
        assertEquals(0, adapter.selectedPaths.size());

        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        // Long-pressing row 0 selects the newest; confirming the delete removes only that file and
        // its row.
        menu(activity, R.id.menuDelete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(newer.exists());
        assertTrue(older.exists());
        assertEquals(1, adapter.getItemCount());

        tap(list, 0);
        assertTrue(screen() instanceof DoneFrag);
        // Tapping the remaining row opens the done screen with that file's path.
        assertEquals(older.getPath(), ((TextView) activity.findViewById(R.id.tvPath)).getText().toString());
        // The done screen's back button returns to the list
        click(R.id.fabBack);
        assertTrue(screen() instanceof GalleryFrag);

        // Once the last one is deleted, the empty note shows
        RecyclerView again = activity.findViewById(R.id.recycler_view);
        // Waits until row 0 has a bound view holder before long-pressing it.
        waitUntil(() -> again.findViewHolderForAdapterPosition(0) != null);
        again.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        menu(activity, R.id.menuDelete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(older.exists());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtEmpty).getVisibility());
        // The list hides when the note shows.
        assertEquals(View.GONE, again.getVisibility());
    }

    @Test
    public void anEmptyFolderShowsItsNote() throws Exception {
        click(R.id.ivCreations);
        View txtEmpty = activity.findViewById(R.id.txtEmpty);
        // The folder is read in the background, so the note is polled for.
        waitUntil(() -> txtEmpty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.recycler_view).getVisibility());
    }
}
