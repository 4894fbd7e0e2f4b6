/*
 * Shows the saved cut-outs in a two-column grid. A background thread lists the non-empty .png
 * files in the "Cut" media directory and reverses their order. It then posts back to the UI thread
 * to hide the progress bar and attach the adapter. Tapping a cell opens CutFrag for that file as
 * an existing image, so nothing is re-composited.
 */
package caltenor.com.selfiecameraeditorapp.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;
import java.util.Collections;

import caltenor.com.selfiecameraeditorapp.R;
import caltenor.com.selfiecameraeditorapp.adapter.CutImageAdapter;
import caltenor.com.selfiecameraeditorapp.ui.BaseActivity;
import caltenor.com.selfiecameraeditorapp.utility.AppUtilityMethods;
import caltenor.com.selfiecameraeditorapp.utility.ImageUtility;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class CutPhotosListFrag extends Fragment {
    private ImageUtility imageUtility;
    private CutImageAdapter cutImageAdapter;
    /**
     * Written on the background thread and read on the UI thread only after runOnUiThread posts
     * setAdapter.
     */
    private File filesDetails[];
    RecyclerView rvPaste;
    View progressBar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageUtility = ImageUtility.getInstance();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ((BaseActivity) getActivity()).getSupportActionBar().show();
        ((BaseActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((BaseActivity) getActivity()).getSupportActionBar().setTitle(R.string.choosePhotoToRefine);
        View view = inflater.inflate(R.layout.frag_cut_photos_list, container, false);
        progressBar = view.findViewById(R.id.progressBar);
        rvPaste = view.findViewById(R.id.rvPaste);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Two columns; the adapter receives half the screen width as the cell size.
        rvPaste.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        OverScrollDecoratorHelper.setUpOverScroll(rvPaste, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
        // Showing the progress bar right after start is still ordered correctly: the thread's
        // runOnUiThread posts to the UI queue, which cannot run until onViewCreated returns.
        new Thread(fetchFiles).start();
        progressBar.setVisibility(View.VISIBLE);
    }

    private Runnable fetchFiles = new Runnable() {
        @Override
        public void run() {
            // File.listFiles returns null when the directory cannot be listed. In that case the
            // progress bar is still hidden, but no adapter is set.
            filesDetails = imageUtility.getOutputMediaDir(getActivity(), "Cut").listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    // Keeps only regular files with content whose name ends in ".png", so empty or
                    // partly written files are skipped.
                    if (pathname.isFile() && pathname.length() > 0 && pathname.toString().endsWith(".png"))
                        return true;
                    else
                        return false;
                }
            });
            if (filesDetails != null) {
                // Arrays.asList is backed by the array, so reversing the list reverses
                // filesDetails in place.
                Collections.reverse(Arrays.asList(filesDetails));
            }
            // getActivity() is null once the fragment is detached; the result is then dropped
            // instead of posted.
            if (getActivity() != null)
                getActivity().runOnUiThread(setAdapter);
        }
    };

    private Runnable setAdapter = new Runnable() {
        @Override
        public void run() {
            progressBar.setVisibility(View.GONE);
            setAdapter();
        }
    };

    private void setAdapter() {
        if (filesDetails != null) {
            cutImageAdapter = new CutImageAdapter(getActivity(), filesDetails, AppUtilityMethods.getInstance().getDisplayMatrics(getActivity()).widthPixels / 2,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((BaseActivity) getActivity()).replaceFragment(CutFrag.class.getName(), CropFrag.class.getName(), CutFrag.getBundle(((File) v.getTag()).getPath(), false, false, 0, 0));
                        }
                    });
            rvPaste.setAdapter(cutImageAdapter);
        }
    }
}
