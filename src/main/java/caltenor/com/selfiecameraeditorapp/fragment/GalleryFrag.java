/*
 * Shows the images in the save directory as a three-column staggered grid, newest first, and lets
 * the user open or delete them. The file list is built on a background thread, and each file is
 * decoded at tiny bounds only to learn its size; updateUi then binds it on the UI thread. The
 * adapter tracks the selection in selectedPaths, and itemClick.onLongClick shows the delete menu
 * while that set is non-empty. Back and the confirm dialog both clear the selection and call
 * onLongClick(null) to hide the menu again.
 */
package caltenor.com.selfiecameraeditorapp.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import caltenor.com.selfiecameraeditorapp.R;
import caltenor.com.selfiecameraeditorapp.adapter.GalleryAdapter;
import caltenor.com.selfiecameraeditorapp.model.Gallery;
import caltenor.com.selfiecameraeditorapp.ui.BaseActivity;
import caltenor.com.selfiecameraeditorapp.ui.MainActivity;
import caltenor.com.selfiecameraeditorapp.utility.ICallBackClick;
import caltenor.com.selfiecameraeditorapp.utility.ImageUtility;
import caltenor.com.selfiecameraeditorapp.utility.SharedPrefUtils;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class GalleryFrag extends Fragment {
    AVLoadingIndicatorView progressBar;
    RecyclerView recyclerView;
    TextView txtEmpty;
    private ArrayList<Gallery> galleryList;
    private GalleryAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_gallery, container, false);
        progressBar = view.findViewById(R.id.progressBar);
        recyclerView = view.findViewById(R.id.recycler_view);
        txtEmpty = view.findViewById(R.id.txtEmpty);
        ((MainActivity) getActivity()).getSupportActionBar().show();
        ((MainActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.yourCreations);
        // Tapping the empty-state text behaves like back: it clears any selection, or otherwise
        // leaves the screen.
        txtEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The delete menu starts hidden and only appears once the adapter's selection becomes
        // non-empty.
        showMenuDelete(false);
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        recyclerView.setLayoutManager(mLayoutManager);
        OverScrollDecoratorHelper.setUpOverScroll(recyclerView,OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
        // The progress bar stays visible until updateUi runs after the background scan.
        progressBar.setVisibility(View.VISIBLE);
        new Thread(fetchFiles).start();
    }

    @Override
    public void onDestroyView() {
        showMenuDelete(false);
        super.onDestroyView();
    }

    private void showMenuDelete(boolean b) {
        if (b)
            ((BaseActivity) getActivity()).showMenuDelete(true);
        else
            ((BaseActivity) getActivity()).showMenuDelete(false);
    }

    private Runnable fetchFiles = new Runnable() {
        @Override
        public void run() {
            // listFiles returns null when the directory is missing or unreadable, which leaves the
            // list empty and shows the empty text.
            File directory = new File(SharedPrefUtils.getInstance().getSaveDirectoryPath(getActivity()));
            File[] files = directory.listFiles();
            if (galleryList == null) {
                galleryList = new ArrayList<>();
            } else
                galleryList.clear();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    String path = files[i].toString();
                    long lastModified = files[i].lastModified();
                    // Decoding at 10 by 10 bounds is only used to read the rotated size. Files
                    // that fail to decode are skipped, so the stored index i can have gaps.
                    Bitmap bitmap = ImageUtility.getInstance().checkExifAndManageRotation(path, 10, 10);
                    if (bitmap != null) {
                        galleryList.add(new Gallery(i, lastModified, path, bitmap.getWidth(), bitmap.getHeight()));
                        bitmap.recycle();
                    }
                }
            }
            Collections.sort(galleryList, new DateComparator());
            // If the fragment has been detached by the time the scan ends, the results are dropped
            // and no UI work is posted.
            if (getActivity() != null)
                getActivity().runOnUiThread(updateUi);
        }
    };

    /**
     * With a selection, it unselects every item, empties the set and refreshes the grid, then
     * calls onLongClick(null), which hides the delete menu because the set is now empty. Without
     * one, it pops the back stack.
     */
    public void onBackPressed() {
        if (adapter != null && adapter.selectedPaths != null && adapter.selectedPaths.size() != 0) {
            for (Gallery gallery : adapter.selectedPaths)
                gallery.isSelected = false;
            adapter.selectedPaths.clear();
            adapter.notifyDataSetChanged();
            itemClick.onLongClick(null);
        } else
            getFragmentManager().popBackStack();
    }

    private Runnable updateUi = new Runnable() {
        @Override
        public void run() {
            progressBar.setVisibility(View.GONE);
            setAdapter();
        }
    };

    /**
     * The adapter keeps a reference to galleryList, so later rescans and deletions only need
     * notifyDataSetChanged. An empty or null list shows the empty text instead of the grid.
     */
    private void setAdapter() {

        if (galleryList != null && galleryList.size() > 0) {
            txtEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            if (adapter == null)
                adapter = new GalleryAdapter(getActivity(), galleryList, itemClick,true);

            if (recyclerView.getAdapter() == null) {
                recyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            txtEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Orders by descending last-modified time using the sign of the difference rather than casting
     * the long to int. Example: 2000 against 1000 gives 1000, which is positive, so -1 puts the
     * newer file first.
     */
    private class DateComparator implements Comparator<Gallery> {
        @Override
        public int compare(Gallery o1, Gallery o2) {
            long result = o1.getLastModified() - o2.getLastModified();
            if (result > 0) {
                return -1;
            }
            if (result < 0) {
                return 1;
            }
            return 0;
        }
    }

    private ICallBackClick itemClick = new ICallBackClick() {
        @Override
        public void onClick(Object object) {
            Gallery gallery = (Gallery) object;
            Bundle bundle = new Bundle();
            bundle.putInt("pos", getPos(gallery));
            bundle.putParcelableArrayList("list", galleryList);
            ((BaseActivity) getActivity()).replaceFragment(DoneFrag.class.getName(), getTag(), DoneFrag.getBundle(gallery.getImgPath(), R.string.yourCreations));
        }

        // Called by the adapter on selection changes and here with null; the argument is ignored
        // and only the selection size decides the menu.
        @Override
        public void onLongClick(Object object) {
            if (adapter.selectedPaths == null || adapter.selectedPaths.size() == 0)
                showMenuDelete(false);
            else
                showMenuDelete(true);
        }
    };

    /**
     * Returns the first index whose path matches, or 0 when none does.
     */
    private int getPos(Gallery gallery) {
        for (int i = 0; i < galleryList.size(); i++) {
            if (galleryList.get(i).getImgPath().equals(gallery.getImgPath()))
                return i;
        }
        return 0;
    }

    /**
     * Nothing is deleted until the user confirms with OK in the dialog.
     */
    public void deleteSelectedImages() {
        showDialog();

    }


    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.do_you_want_to_delete));
        builder.setMessage(getString(R.string.this_photo_will_deleted_permanently));
        // A null listener means Cancel only dismisses the dialog and keeps the selection.
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Each selected file is removed from disk, from the list and from the media store.
                // The selection is then cleared, the delete menu hidden and the empty text shown
                // once nothing is left.
                for (Gallery gallery : adapter.selectedPaths) {
                    ImageUtility.getInstance().deleteFile(gallery.getImgPath());
                    galleryList.remove(gallery);
                    adapter.notifyDataSetChanged();
                    ImageUtility.getInstance().deleteFileFromMediaStore(getActivity().getContentResolver(), new File(gallery.getImgPath()));
                }
                adapter.selectedPaths.clear();
                itemClick.onLongClick(null);
                setAdapter();
            }
        });
        builder.show();
    }
}
