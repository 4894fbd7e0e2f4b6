/*
 * Lets the user trace an outline over a photo and choose what to keep. onViewCreated loads the
 * image from the "path" argument, capped at 2000x2000. After root's first layout, it records
 * root's size, shrinks root to the bitmap's aspect ratio and places a SomeView drawing view over
 * it. SomeView gets dialogClickListener, and the button pressed in its dialog decides the next
 * step: open CutFrag keeping the inside or the outside of the trace, or stay here and reset.
 * pointView survives view recreation, so on return from the back stack only the layout is rebuilt.
 */
package caltenor.com.selfiecameraeditorapp.fragment;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import caltenor.com.selfiecameraeditorapp.R;
import caltenor.com.selfiecameraeditorapp.component.SomeView;
import caltenor.com.selfiecameraeditorapp.ui.BaseActivity;
import caltenor.com.selfiecameraeditorapp.utility.ImageUtility;

public class CropFrag extends Fragment {
    FrameLayout root;
    private Point pointView;
    private String path;
    private ImageUtility imageUtility;
    private Bitmap originalBitmap;
    private SomeView someView;
    ImageView cross;
    View contHelp;

    /**
     * Builds the arguments this fragment expects; the "path" key must match the one read in
     * onCreate.
     */
    public static Bundle getBundle(String path) {
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        return bundle;
    }

    /**
     * Shared with SomeView. The positive and negative buttons both open CutFrag as a new image at
     * the drawing view's width and height; they differ only in the crop flag. CutFrag keeps the
     * traced area when crop is true (SRC_IN) and the area outside it when false (SRC_OUT).
     */
    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    ((BaseActivity) getActivity()).replaceFragment(CutFrag.class.getName(), CropFrag.class.getName(), CutFrag.getBundle(path, true, true, someView.width, someView.height));
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    ((BaseActivity) getActivity()).replaceFragment(CutFrag.class.getName(), CropFrag.class.getName(), CutFrag.getBundle(path, true, false, someView.width, someView.height));
                    break;

                case DialogInterface.BUTTON_NEUTRAL:
                    // The neutral button does not navigate: it closes the dialog and hands back to
                    // the drawing view so the trace can be redone.
                    dialog.cancel();
                    someView.fillinPartofPath();
                    someView.resetView();
                    break;
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must not be null, so the fragment has to be created with a bundle from
        // getBundle.
        path = getArguments().getString("path");

        imageUtility = ImageUtility.getInstance();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ((BaseActivity) getActivity()).getSupportActionBar().show();
        ((BaseActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((BaseActivity) getActivity()).getSupportActionBar().setTitle(R.string.cutPhoto);
        ((BaseActivity) getActivity()).showMenuHelp(true);

        View v = inflater.inflate(R.layout.frag_crop, container, false);
        contHelp = v.findViewById(R.id.contHelp);
        root = v.findViewById(R.id.root);
        cross = v.findViewById(R.id.cross);
        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contHelp.setVisibility(View.GONE);
            }
        });
        return v;
    }

    @Override
    public void onDestroyView() {
        ((BaseActivity) getActivity()).showMenuHelp(false);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The bitmap is decoded again every time the view is created, even when pointView is
        // already known.
        originalBitmap = imageUtility.checkExifAndManageRotation(path, 2000, 2000);
        // pointView is null only before the first layout has been measured. After a return from
        // the back stack the instance fields remain, so the stored size is reused without waiting
        // for a layout pass.
        if (pointView == null) {
            setWidthHeight(root);
        } else
            updateLayout(root);
    }

    private void setWidthHeight(View view) {
        if (view == null) {
            return;
        }
        final ViewTreeObserver treeObserver = view.getViewTreeObserver();
        // A dead observer cannot take listeners; in that case root is never sized and no drawing
        // view is added.
        if (!treeObserver.isAlive())
            return;
        treeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                // The listener removes itself first, so it runs once. Global layout fires on every
                // layout pass, and updateLayout changes layout params, which would trigger another
                // pass and add another SomeView.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                else
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // root's first measured size is the largest area the image can fill.
                pointView = new Point(view.getWidth(), view.getHeight());
                updateLayout(view);
            }
        });
    }

    // Fits a size with the aspect ratio of point inside pointView
    public Point getWidthHeight(Point point, Point pointView) {
        // Example: a 1500x2000 bitmap in 1080x1600 gives a ratio of 0.75 and a height of 1440
        // (fits), so the result is 1080x1440. A 2000x1000 bitmap in 1080x400 gives a height of 540
        // > 400, so the result is 800x400.
        float nRatio = (float) point.x / (float) point.y;
        float newWidth = pointView.x;
        float newHeight = newWidth / nRatio;
        if (newHeight > pointView.y) {
            newHeight = pointView.y;
            newWidth = newHeight * nRatio;
        }
        // The casts truncate, so the result can be up to a pixel smaller than the exact fit.
        return new Point((int) newWidth, (int) newHeight);
    }

    private void updateLayout(View view) {
        Point point = getWidthHeight(new Point(originalBitmap.getWidth(), originalBitmap.getHeight()), pointView);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = point.x;
        layoutParams.height = point.y;
        view.setLayoutParams(layoutParams);
        // A new drawing view is built on each call, so the call happens once per view creation:
        // either from the listener or directly from onViewCreated.
        someView = new SomeView(getActivity(), originalBitmap, dialogClickListener);
        // The drawing view fills root after root has been resized to the bitmap's aspect ratio.
        root.addView(someView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
