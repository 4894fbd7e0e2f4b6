/*
 * Shows a photo with a selectable frame laid over it and saves the combined result. onCreate reads
 * the source path and the frame list. onViewCreated loads the bitmap, fills the horizontal frame
 * picker and registers a one-shot layout listener. That listener shrinks the image container to
 * the photo's aspect ratio and gives the spare height to the bottom toolbar. Picking a frame swaps
 * the overlay drawable and records its position. onDoneClick renders the container to a JPEG,
 * registers it with the gallery and opens the done screen.
 */
package caltenor.com.selfiecameraeditorapp.fragment;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.Toast;

import com.wang.avi.AVLoadingIndicatorView;

import caltenor.com.selfiecameraeditorapp.R;
import caltenor.com.selfiecameraeditorapp.adapter.BordersListAdapter;
import caltenor.com.selfiecameraeditorapp.component.DataHelper;
import caltenor.com.selfiecameraeditorapp.ui.BaseActivity;
import caltenor.com.selfiecameraeditorapp.utility.AppUtilityMethods;
import caltenor.com.selfiecameraeditorapp.utility.ICallBack;
import caltenor.com.selfiecameraeditorapp.utility.ImageUtility;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class BorderFrag extends Fragment {

    View bottomToolbar,flMain;
    ImageView ivMain, ivOverlay;
    AVLoadingIndicatorView progressBar;
    RecyclerView rvOverlay;
    /**
     * Drawable resource ids of the available frames, taken from DataHelper; both the overlay image
     * and the picker index into this array.
     */
    private int[] borders;
    private Point pointView;
    private Bitmap originalBitmap;
    /**
     * Index into borders of the frame currently shown; it starts at 0 and is updated by the picker
     * callback, so it must stay within the array's bounds.
     */
    private int selectedOverlayPosition;
    private ImageUtility imageUtility;
    private AppUtilityMethods appUtilityMethods;
    private String source;
    private BordersListAdapter bordersListAdapter;

    /**
     * Builds the argument bundle that onCreate expects; the "source" key must match the one read
     * there, or source ends up null.
     */
    public static Bundle getBundle(String source) {
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        return bundle;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced directly, so the fragment must be created with the bundle
        // from getBundle.
        source = getArguments().getString("source");
        selectedOverlayPosition = 0;
        imageUtility = ImageUtility.getInstance();
        appUtilityMethods = AppUtilityMethods.getInstance();
        borders = DataHelper.borders;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ((BaseActivity) getActivity()).getSupportActionBar().show();
        ((BaseActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((BaseActivity) getActivity()).getSupportActionBar().setTitle(R.string.frames);
        ((BaseActivity) getActivity()).showMenuDone(true);

        View view = inflater.inflate(R.layout.frag_border, container, false);

        bottomToolbar = view.findViewById(R.id.bottomToolbar);
        flMain = view.findViewById(R.id.flMain);
        ivMain = view.findViewById(R.id.ivMain);
        ivOverlay = view.findViewById(R.id.ivOverlay);
        progressBar = view.findViewById(R.id.progressBar);
        rvOverlay = view.findViewById(R.id.rvOverlay);

        return view;
    }

    @Override
    public void onDestroyView() {
        ((BaseActivity) getActivity()).showMenuDone(false);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The bitmap must be loaded before the layout listener runs, because that listener reads
        // originalBitmap's width and height.
        originalBitmap = imageUtility.checkExifAndManageRotation(source, 2000, 2000);

        setWidthHeight(flMain);

        ivMain.setImageBitmap(originalBitmap);
        ivOverlay.setImageResource(borders[selectedOverlayPosition]);

        rvOverlay.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        // The adapter is kept across view re-creation, so a rebuilt view reuses it and keeps the
        // selection held in the fields.
        if (bordersListAdapter == null) {
            bordersListAdapter = new BordersListAdapter(getActivity(), borders, selectedOverlayPosition, new ICallBack() {
                @Override
                public void onComplete(Object object) {
                    // The picker reports the chosen position as an Integer; storing it keeps
                    // scrollToPosition and the overlay in step after the view is rebuilt.
                    selectedOverlayPosition = (int) object;
                    ivOverlay.setImageResource(borders[selectedOverlayPosition]);
                }
            });
        }

        rvOverlay.setAdapter(bordersListAdapter);
        OverScrollDecoratorHelper.setUpOverScroll(rvOverlay, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);
        rvOverlay.scrollToPosition(selectedOverlayPosition);
    }

    /**
     * Fits media inside view while keeping the media's aspect ratio. Example: media 1000x500 in
     * view 800x1000 gives ratio 2 and height 400, which fits, so 800x400. Media 500x1000 in the
     * same view gives height 1600, which is too tall, so the height is 1000 and the width 500.
     */
    public Point getWidthHeight(final Point media, final Point view) {

        final float mediaRatio = (float) media.x / media.y;
        float h, w;
        float ratioWidth = view.x / mediaRatio;
        if (ratioWidth <= view.y) {
            w = view.x;
            h = ratioWidth;
        } else {
            h = view.y;
            w = h * mediaRatio;
        }
        return new Point((int) w, (int) h);
    }

    /**
     * Sizing waits for the first global layout because the view's width and height are 0 until it
     * has been measured.
     */
    private void setWidthHeight(final View view) {
        if (view != null) {
            final ViewTreeObserver observer = view.getViewTreeObserver();
            if (observer.isAlive()) {
                observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself first so that it runs once; setLayoutParams
                        // below triggers another layout pass, which would otherwise call it again.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                        pointView = new Point(view.getWidth(), view.getHeight());
                        Point pntMediaSize = new Point(originalBitmap.getWidth(), originalBitmap.getHeight());
                        Point pntMediaOptimum = getWidthHeight(pntMediaSize, pointView);
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        layoutParams.width = pntMediaOptimum.x;
                        layoutParams.height = pntMediaOptimum.y;
                        view.setLayoutParams(layoutParams);

                        // view.getHeight() still returns the pre-resize height here, because
                        // setLayoutParams only requests a new layout. Example: view 1200 tall,
                        // fitted 900, toolbar 100 gives ht = 400, which reaches the cap of 1200/3
                        // = 400, so the toolbar becomes 400.
                        if (view.getHeight() > pntMediaOptimum.y) {
                            int ht = bottomToolbar.getHeight() + view.getHeight() - pntMediaOptimum.y;
                            if (ht >= (view.getHeight() / 3))
                                bottomToolbar.getLayoutParams().height = view.getHeight() / 3;
                            else
                                bottomToolbar.getLayoutParams().height = ht;

                            bottomToolbar.setLayoutParams(bottomToolbar.getLayoutParams());
                        }
                    }
                });
            }
        }
    }

    /**
     * Captures flMain, which holds the photo and the overlay, as one bitmap and saves it as a
     * JPEG. The bitmap is recycled once it has been written. Only a non-null saved path leads to
     * the gallery update, the toast and the move to DoneFrag; a failed save does nothing visible.
     */
    public void onDoneClick() {
        Bitmap bitmap = imageUtility.loadBitmapFromView(flMain);
        String pathSave = imageUtility.saveBitmapToPath(bitmap, imageUtility.getOutputMediaFile(".jpg", getActivity()).getPath());
        bitmap.recycle();

        if (pathSave != null) {
            imageUtility.updateGallery(getActivity(), pathSave);
            Toast toast = Toast.makeText(getActivity(), R.string.saved, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            ((BaseActivity) getActivity()).launchSubActivityWithInterAd(
                    DoneFrag.class.getName(), DoneFrag.getBundle(pathSave, R.string.saved));

        }
    }

}
