/*
 * Produces or shows a cut-out image. For a new image, it draws the outline traced in
 * SomeView.points as a blurred white mask on a width x height bitmap. It then composites the
 * source photo inside or outside that mask and saves the result once as a PNG in the "Cut" media
 * directory, which is the directory CutPhotosListFrag lists. For an existing image, it loads the
 * file and uses its path. In both cases flMain is fitted to the image's aspect ratio after its
 * first layout. savedPath then backs the paste, share and delete actions.
 */
package caltenor.com.selfiecameraeditorapp.fragment;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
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
import caltenor.com.selfiecameraeditorapp.ui.MainActivity;
import caltenor.com.selfiecameraeditorapp.utility.AppUtilityMethods;
import caltenor.com.selfiecameraeditorapp.utility.ImageUtility;

public class CutFrag extends Fragment {
    ImageView ivBg, ivMain, ivPaste;
    FrameLayout flMain;
    private String path, savedPath;
    private Bitmap resultingImage, blurBitmapSrc;
    private ImageUtility imageUtility;
    private AppUtilityMethods appUtilityMethods;
    /**
     * isNewImage is true when coming from CropFrag. It is false when coming from
     * CutPhotosListFrag, which also passes 0 for width and height.
     */
    private boolean isNewImage, crop;
    private Point pointView;
    /**
     * The size of the drawing view; the traced points are drawn in this coordinate space and the
     * source is scaled into it.
     */
    private int width, height;

    /**
     * Keys here must match those read in onCreate.
     */
    public static Bundle getBundle(String path, boolean isNewImage, boolean crop, int width, int height) {
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        bundle.putBoolean("isNewImage", isNewImage);
        bundle.putBoolean("crop", crop);
        bundle.putInt("width", width);
        bundle.putInt("height", height);
        return bundle;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        path = getArguments().getString("path");
        isNewImage = getArguments().getBoolean("isNewImage");
        crop = getArguments().getBoolean("crop");
        width = getArguments().getInt("width");
        height = getArguments().getInt("height");

        imageUtility = ImageUtility.getInstance();
        appUtilityMethods = AppUtilityMethods.getInstance();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ((BaseActivity) getActivity()).getSupportActionBar().show();
        ((BaseActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((BaseActivity) getActivity()).getSupportActionBar().setTitle(R.string.cutPhoto);
        ((BaseActivity) getActivity()).showMenuShare(true);
        ((BaseActivity) getActivity()).showMenuDelete(true);

        View v = inflater.inflate(R.layout.frag_cut, container, false);
        flMain = v.findViewById(R.id.flMain);
        ivBg = v.findViewById(R.id.ivBg);
        ivPaste = v.findViewById(R.id.ivPaste);
        ivMain = v.findViewById(R.id.ivMain);

        // Casting to MainActivity means this fragment must be hosted by MainActivity for the paste
        // button to work.
        ivPaste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).checkPermission("GALLERY");
            }
        });
        return v;
    }

    @Override
    public void onDestroyView() {
        ((BaseActivity) getActivity()).showMenuShare(false);
        ((BaseActivity) getActivity()).showMenuDelete(false);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // resultingImage stays set when the view is rebuilt from the back stack, so compositing
        // and loading happen only on the first view creation.
        if (resultingImage == null) {
            if (isNewImage) {
                Bitmap srcBmp = imageUtility.checkExifAndManageRotation(path, 2000, 2000);
                // The output canvas has the drawing view's size, not the source bitmap's size.
                resultingImage = Bitmap.createBitmap(width, height, srcBmp.getConfig());
                Canvas canvas = new Canvas(resultingImage);
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setDither(true);
                paint.setColor(Color.WHITE);
                // A blur radius of 30 feathers the mask edge, so the kept area fades out instead
                // of ending in a hard line.
                paint.setMaskFilter(new BlurMaskFilter(30, BlurMaskFilter.Blur.NORMAL));

                // Draw the traced outline as a soft-edged mask, then keep the image inside or outside it
                Path mPath = new Path();
                // The first point starts the path and each later point adds a straight segment.
                // With an empty list the mask is empty, so SRC_IN leaves a fully transparent image
                // and SRC_OUT keeps the whole photo.
                for (int i = 0; i < SomeView.points.size(); i++) {
                    if (i == 0)
                        mPath.moveTo(SomeView.points.get(i).x, SomeView.points.get(i).y);
                    else
                        mPath.lineTo(SomeView.points.get(i).x, SomeView.points.get(i).y);
                }
                // The mask must be on the canvas before the next draw, because SRC_IN and SRC_OUT
                // decide by the destination's alpha. SRC_IN keeps source pixels where the mask is
                // drawn; SRC_OUT keeps them where it is not.
                canvas.drawPath(mPath, paint);
                if (crop)
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                else
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));

                // The whole source is stretched into width x height, so mask coordinates and photo
                // pixels line up in the drawing view's space.
                Rect src = new Rect(0, 0, srcBmp.getWidth(), srcBmp.getHeight());
                Rect dest = new Rect(0, 0, width, height);
                canvas.drawBitmap(srcBmp, src, dest, paint);

                blurBitmapSrc = Bitmap.createBitmap(width, height, srcBmp.getConfig());
                canvas.setBitmap(blurBitmapSrc);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
                canvas.drawBitmap(srcBmp, src, dest, paint);
                // srcBmp is recycled only after both draws; it must not be used after this line.
                srcBmp.recycle();
            } else {
                resultingImage = imageUtility.checkExifAndManageRotation(path, 2000, 2000);
            }
        }
        ivMain.setImageBitmap(resultingImage);
        if (isNewImage) {
            // PNG keeps the alpha channel, so the removed area stays transparent in the file.
            // The cut-out is saved once: savedPath is kept when the view comes back from the back stack.
            // savedPath stays null if saving fails, and then paste, share and delete do nothing.
            // Existing images use their own path.
            if (savedPath == null) {
                // Uses the same "Cut" directory and ".png" suffix that CutPhotosListFrag filters
                // on.
                savedPath = imageUtility.saveBitmapToPathPng(resultingImage, imageUtility.getOutputMediaFile(".png", getActivity(), "Cut").getPath());
                if (savedPath != null)
                    imageUtility.updateGallery(getActivity(), savedPath);
            }
        } else
            savedPath = path;
        // Sizing works the same way as in CropFrag: the first time, wait for flMain's layout;
        // later, reuse the stored pointView.
        if (pointView == null) {
            setWidthHeight(flMain);
        } else
            updateLayout(flMain);
    }

    private void setWidthHeight(View view) {
        if (view == null) {
            return;
        }
        final ViewTreeObserver treeObserver = view.getViewTreeObserver();
        if (!treeObserver.isAlive())
            return;
        treeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                // The listener removes itself so that changing flMain's layout params in
                // updateLayout does not run it again.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                else
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                pointView = new Point(view.getWidth(), view.getHeight());
                updateLayout(view);
            }
        });
    }

    // Fits a size with the aspect ratio of point inside pointView
    public Point getWidthHeight(Point point, Point pointView) {
        // Example: a 1000x1000 image in a 1080x1500 area gives a ratio of 1 and a height of 1080
        // (fits), so the result is 1080x1080.
        float nRatio = (float) point.x / (float) point.y;
        float newWidth = pointView.x;
        float newHeight = newWidth / nRatio;
        if (newHeight > pointView.y) {
            newHeight = pointView.y;
            newWidth = newHeight * nRatio;
        }
        return new Point((int) newWidth, (int) newHeight);
    }

    private void updateLayout(View view) {
        // A new image is fitted by its width x height. An existing image is fitted by its decoded
        // bitmap, since width and height are 0 in that case.
        Point point = getWidthHeight(isNewImage ? new Point(width, height) : new Point(resultingImage.getWidth(), resultingImage.getHeight()), pointView);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = point.x;
        layoutParams.height = point.y;
        view.setLayoutParams(layoutParams);
    }

    /**
     * The incoming path and savedPath go to PasteFrag together; the current tag is used as the
     * back-stack name.
     */
    public void goToPaste(String path) {
        if (savedPath != null)
            ((BaseActivity) getActivity()).replaceFragment(PasteFrag.class.getName(), getTag(), PasteFrag.getBundle(path, savedPath));
    }

    public void shareImage() {
        if (savedPath != null)
            appUtilityMethods.shareImage(getActivity(), savedPath, null);
    }

    /**
     * The file is deleted before navigating back. Nothing happens if nothing was saved.
     */
    public void deleteImage() {
        if (savedPath != null) {
            imageUtility.deleteFile(savedPath);
            getActivity().onBackPressed();
        }
    }
}
