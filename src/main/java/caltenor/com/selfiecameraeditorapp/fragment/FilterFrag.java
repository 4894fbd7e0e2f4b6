/*
 * Lets the user pick a colour filter for one image on a GL surface and save the filtered result.
 * onCreate reads the image path and clears the shared effect array, and onViewCreated loads the
 * bitmap. It then sizes the frame to the image once layout is known and wires the filter list. A
 * list click copies the chosen config into the first effect, and applyEffects rebuilds the filter
 * string from every effect. onDoneClick reads back the rendered bitmap, and the callback saves it
 * and opens DoneFrag.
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.wang.avi.AVLoadingIndicatorView;

import caltenor.com.selfiecameraeditorapp.R;
import caltenor.com.selfiecameraeditorapp.adapter.FilterAdapter;
import caltenor.com.selfiecameraeditorapp.gpuImagePlusHelper.Effect;
import caltenor.com.selfiecameraeditorapp.gpuImagePlusHelper.EffectsHelper;
import caltenor.com.selfiecameraeditorapp.ui.BaseActivity;
import caltenor.com.selfiecameraeditorapp.utility.AppUtilityMethods;
import caltenor.com.selfiecameraeditorapp.utility.ICallBack;
import caltenor.com.selfiecameraeditorapp.utility.ImageUtility;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import org.wysaid.view.ImageGLSurfaceView;

public class FilterFrag extends Fragment {
    View bottomToolbar;
    View flMain;
    ImageGLSurfaceView ivMain;
    AVLoadingIndicatorView progressBar;
    RecyclerView rvFilters;
    private AppUtilityMethods appUtilityMethods;
    private Point pointView;
    private ImageUtility imageUtility;
    private String source;
    private Bitmap originalBitmap;
    private FilterAdapter filterAdapter;
    private int selectedOverlayPosition;
    private StringBuilder stringBuilder;
    private Effect[] effects;
    private Effect selectedEffect;
    /**
     * Receives the rendered bitmap from ivMain. It returns nothing if the fragment is detached,
     * and the UI work is posted through runOnUiThread. The bitmap is written as a new JPEG and
     * recycled at once; if saving yields a null path, only the progress bar is hidden.
     */
    private ImageGLSurfaceView.QueryResultBitmapCallback resultBitmapCallback = new ImageGLSurfaceView.QueryResultBitmapCallback() {
        @Override
        public void get(final Bitmap bitmap) {
            if (getActivity() != null) {
                final String path = imageUtility.saveBitmapToPath(bitmap, imageUtility.getOutputMediaFile(".jpg", getActivity()).getPath());
                bitmap.recycle();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        if (path != null) {
                            imageUtility.updateGallery(getActivity(), path);
                            ((BaseActivity) getActivity()).launchSubActivityWithInterAd(DoneFrag.class.getName(), DoneFrag.getBundle(path, R.string.saved));
                        }
                    }
                });
            }
        }
    };

    /**
     * The "source" key must match the one onCreate reads; the value is the image file path.
     */
    public static Bundle getBundle(String source) {
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        return bundle;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        source = getArguments().getString("source");
        selectedOverlayPosition = 0;
        imageUtility = ImageUtility.getInstance();
        appUtilityMethods = AppUtilityMethods.getInstance();
        effects = EffectsHelper.effectConfigs;
        // selectedEffect aliases effects[0], so writing to it changes the first slot that
        // applyEffects reads and whose intensity it applies.
        selectedEffect = effects[0];
        // Filter effects start with an empty config, so applyEffects skips them until the user
        // picks one.
        initDefaultEffectValues();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ((BaseActivity) getActivity()).getSupportActionBar().show();
        ((BaseActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((BaseActivity) getActivity()).getSupportActionBar().setTitle(R.string.photoFilters);
        ((BaseActivity) getActivity()).showMenuDone(true);

        View view = inflater.inflate(R.layout.frag_filter, container, false);
        bottomToolbar = view.findViewById(R.id.bottomToolbar);
        flMain = view.findViewById(R.id.flMain);
        ivMain = view.findViewById(R.id.ivMain);
        progressBar = view.findViewById(R.id.progressBar);
        rvFilters = view.findViewById(R.id.rvOverlay);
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
        // Decoded with 2000 by 2000 bounds and corrected for EXIF rotation. setWidthHeight and the
        // surface callback both read this bitmap later.
        originalBitmap = imageUtility.checkExifAndManageRotation(source, 2000, 2000);
        setWidthHeight(flMain);
        // The bitmap can only be handed to the GL view after its surface exists, so it is set in
        // this callback rather than directly.
        ivMain.setSurfaceCreatedCallback(new ImageGLSurfaceView.OnSurfaceCreatedCallback() {
            @Override
            public void surfaceCreated() {
                ivMain.setDisplayMode(ImageGLSurfaceView.DisplayMode.DISPLAY_ASPECT_FIT);
                ivMain.setImageBitmap(originalBitmap);
            }
        });

        rvFilters.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        // The adapter is created only once, on the first view creation, so it survives view
        // recreation while the fragment lives.
        if (filterAdapter == null) {
            filterAdapter = new FilterAdapter(getActivity(), progressBar, EffectsHelper.effects, new ICallBack() {
                @Override
                public void onComplete(Object o) {
                    Effect clickedEffect = (Effect) o;
                    // The clicked effect's config and filter index are copied into the first slot
                    // instead of replacing it, which keeps the effects array in place.
                    selectedEffect.setConfig(clickedEffect.getConfig());
                    selectedEffect.applyFilterIndex = clickedEffect.applyFilterIndex;
                    selectedEffect.reset();
                    applyEffects();
                }
            });
            filterAdapter.blackText=false;
        }
        rvFilters.setAdapter(filterAdapter);
        OverScrollDecoratorHelper.setUpOverScroll(rvFilters, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);
        rvFilters.scrollToPosition(selectedOverlayPosition);
    }

    /**
     * Joins every non-empty config with single spaces and applies the string to ivMain. For
     * configs "a", "" and "b" the loop builds "a b " and the trailing space is dropped, giving "a
     * b". An empty result is passed as an empty string.
     */
    private void applyEffects() {
        if (stringBuilder == null) {
            stringBuilder = new StringBuilder();
        } else {
            stringBuilder.delete(0, stringBuilder.length());
        }
        for (Effect effect : effects) {
            String config = effect.getConfig();
            if (!TextUtils.isEmpty(config)) {
                stringBuilder.append(config).append(" ");
            }
        }
        if (stringBuilder.length() > 0)
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);

        ivMain.setFilterWithConfig(String.valueOf(stringBuilder));

        Effect filter = effects[0]; // filter index

        // Intensity is set only when the first effect is a filter, has a config and its value
        // differs from the default; otherwise the view keeps whatever intensity it already has.
        if (filter.isFilter) {
            if (!TextUtils.isEmpty(filter.getConfig())) {
                if (filter.value != filter.defaultValue)
                    ivMain.setFilterIntensity(filter.value);
            }
        }
    }

    private void initDefaultEffectValues() {
        for (Effect effect : effects) {

            if (effect.isFilter) {
                effect.setConfig("");
            }
            effect.reset();
        }
    }

    /**
     * Fits the image aspect ratio into the container. The result is (width, height). Example:
     * 4000x3000 into 1080x1500 gives 1080x810. Into 1080x600, 810 exceeds 600, so the result is
     * 800x600.
     */
    public Point getWidthHeight(Point oriPoint, Point containerPoint) {
        // fit the image aspect ratio inside the container
        float ratio = (float) oriPoint.x / oriPoint.y;
        float height = containerPoint.x / ratio;
        float width = containerPoint.x;

        if (height > containerPoint.y) {
            height = containerPoint.y;
            width = height * ratio;
        }

        // The int casts truncate, so fractional sizes round down, for example a width of 1080.6
        // becomes 1080.
        return new Point((int) width, (int) height);
    }

    /**
     * Runs its work once, on the first global layout after the view is measured, because view
     * sizes are zero before that.
     */
    private void setWidthHeight(final View view) {
        if (view != null) {
            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        // The listener removes itself first so that its own setLayoutParams calls
                        // do not trigger it again. Older APIs only have the deprecated remove
                        // method.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                        pointView = new Point(view.getWidth(), view.getHeight());
                        Point widthHeight = getWidthHeight(new Point(originalBitmap.getWidth(), originalBitmap.getHeight()), pointView);
                        ViewGroup.LayoutParams params = view.getLayoutParams();
                        params.width = widthHeight.x;
                        params.height = widthHeight.y;
                        view.setLayoutParams(params);

                        // view.getHeight() still reports the height measured before the new params
                        // take effect. Any spare height goes to the bottom toolbar, capped at a
                        // third of the frame. Example: a 1500 px frame with a 200 px toolbar and
                        // an 810 px fitted image gives 200 + 690 = 890. That is at least 500, so
                        // the toolbar becomes 500.
                        if (view.getHeight() > widthHeight.y) {
                            int h = bottomToolbar.getHeight() + view.getHeight() - widthHeight.y;
                            if (h >= view.getHeight() / 3) {
                                bottomToolbar.getLayoutParams().height = view.getHeight() / 3;
                            } else {
                                bottomToolbar.getLayoutParams().height = h;
                            }
                            bottomToolbar.setLayoutParams(bottomToolbar.getLayoutParams());
                        }
                    }
                });
            }
        }
    }

    /**
     * The read-back finishes in resultBitmapCallback, which hides the progress bar shown here.
     */
    public void onDoneClick() {
        ivMain.getResultBitmap(resultBitmapCallback);
        progressBar.setVisibility(View.VISIBLE);
    }
}
