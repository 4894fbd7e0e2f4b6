/*
 * A tool picker: each of four tiles records a Task and asks MainActivity for the "GALLERY"
 * permission. Later, goToFrag(path) is called with the picked image and uses the stored task to
 * open FilterFrag, BorderFrag, or PasteFrag in sticker or meme mode. The two calls must come in
 * that order, and task is carried across recreation through onSaveInstanceState and onCreateView.
 */
package caltenor.com.selfiecameraeditorapp.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import caltenor.com.selfiecameraeditorapp.R;
import caltenor.com.selfiecameraeditorapp.ui.BaseActivity;
import caltenor.com.selfiecameraeditorapp.ui.MainActivity;

public class MoreFrag extends Fragment implements View.OnClickListener{
    /**
     * Null until a tile is tapped. goToFrag must only run after that, because a switch on a null
     * enum throws NullPointerException. It is kept in the saved state, so a recreated activity
     * still routes the picked image.
     */
    private Task task;

    /**
     * An enum is Serializable, which lets task go through Bundle.putSerializable and
     * getSerializable.
     */
    private enum Task{
        FILTER, STICKER, FRAMES, MEMES
    }

    TextView tvFilter;
    TextView tvFrames;
    TextView tvMemes;
    TextView tvStickers;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ((BaseActivity)getActivity()).getSupportActionBar().show();
        ((BaseActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((BaseActivity)getActivity()).getSupportActionBar().setTitle(R.string.moreTools);

        // Restored only when a saved state exists; on first creation task keeps its null default
        // until a tile is tapped.
        if (savedInstanceState != null)
            task = (Task) savedInstanceState.getSerializable("task");
        View v = inflater.inflate(R.layout.frag_more, container, false);

        tvFilter = v.findViewById(R.id.tvFilter);
        tvFilter.setOnClickListener(this);
        tvFrames = v.findViewById(R.id.tvFrames);
        tvFrames.setOnClickListener(this);
        tvMemes = v.findViewById(R.id.tvMemes);
        tvMemes.setOnClickListener(this);
        tvStickers = v.findViewById(R.id.tvStickers);
        tvStickers.setOnClickListener(this);
        return v;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores null as-is when no tile has been tapped yet, and restoring then yields null
        // again.
        outState.putSerializable("task", task);
    }

    @Override
    public void onClick(View v) {
        // All four tiles send the same "GALLERY" request and differ only in the task they set,
        // which is what later picks the destination in goToFrag.
        switch (v.getId()){
            case R.id.tvFilter:
                task = Task.FILTER;
                ((MainActivity)getActivity()).checkPermission("GALLERY");
                break;
            case R.id.tvStickers:
                task = Task.STICKER;
                ((MainActivity)getActivity()).checkPermission("GALLERY");
                break;
            case R.id.tvFrames:
                task = Task.FRAMES;
                ((MainActivity)getActivity()).checkPermission("GALLERY");
                break;
            case R.id.tvMemes:
                task = Task.MEMES;
                ((MainActivity)getActivity()).checkPermission("GALLERY");
                break;
        }
    }

    public void goToFrag(String path){
        // The two PasteFrag cases each set exactly one mode flag: STICKER passes (true, false),
        // which keeps the sticker tool, and MEMES passes (false, true), which keeps the text tool.
        switch (task){
            case FILTER:
                ((BaseActivity) getActivity()).replaceFragment(FilterFrag.class.getName(), this.getTag(),
                        FilterFrag.getBundle(path));
                break;
            case STICKER:
                ((BaseActivity) getActivity()).replaceFragment(PasteFrag.class.getName(), this.getTag(),
                    PasteFrag.getBundle(path, true, false));
                break;
            case FRAMES:
                ((BaseActivity) getActivity()).replaceFragment(BorderFrag.class.getName(), this.getTag(),
                        BorderFrag.getBundle(path));
                break;
            case MEMES:
                ((BaseActivity) getActivity()).replaceFragment(PasteFrag.class.getName(), this.getTag(),
                        PasteFrag.getBundle(path, false, true));
                break;
        }
    }
}
