/*
 * A compositing editor. It shows the "path" image as the background and optionally places a cut
 * picture on ivMain. It sizes flMain to the background's aspect ratio within its measured box, and
 * loads non-empty .png files from the "Cut" output folder on a worker thread into a horizontal
 * list. Tapping a list item stacks another movable ImageView into flMain, and drawable and text
 * stickers go into stickerView through addDrawableSticker and addTextSticker. save renders flMain
 * to a JPEG. The isSticker and isText arguments switch to sticker-only or text-only mode by hiding
 * the other tools.
 */
package caltenor.com.selfiecameraeditorapp.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;
import java.util.Collections;

import caltenor.com.selfiecameraeditorapp.R;
import caltenor.com.selfiecameraeditorapp.adapter.CutImageAdapter;
import caltenor.com.selfiecameraeditorapp.component.MultiTouchListener;
import caltenor.com.selfiecameraeditorapp.ui.BaseActivity;
import caltenor.com.selfiecameraeditorapp.ui.MainActivity;
import caltenor.com.selfiecameraeditorapp.utility.AnimUtils;
import caltenor.com.selfiecameraeditorapp.utility.AppUtilityMethods;
import caltenor.com.selfiecameraeditorapp.utility.ImageUtility;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class PasteFrag extends Fragment implements View.OnClickListener{
    private static final String CUT_PIC_PATH = "cutPicPath";

    RecyclerView rvPaste;
    ImageView ivMain;
    ImageView ivBg;
    FrameLayout flMain;
    View ivAddPhoto;
    View progressBar;
    View ivPaste;
    StickerView stickerView;
    View ivSticker;
    View ivText;

    private AppUtilityMethods appUtilityMethods;
    private ImageUtility imageUtility;
    private AnimUtils animUtils;

    /**
     * path is the background image; cutPicPath is an optional picture for ivMain and is null when
     * opened through HomeFrag.goToPaste or the three-argument getBundle.
     */
    private String path, cutPicPath;

    /**
     * flMain's measured size. It is null until the first global layout, and it persists on the
     * fragment instance, so a view recreated from the back stack resizes at once without waiting
     * for layout.
     */
    private Point pointView;
    private Bitmap bgImage;
    /**
     * Written on the worker thread by fetchFiles and read on the UI thread by setAdapter, after
     * the runOnUiThread handoff.
     */
    private File[] filesDetails;
    private CutImageAdapter cutImageAdapter;
    /**
     * Runs on a plain Thread started in onViewCreated. It keeps only regular files longer than
     * zero bytes whose path ends in ".png"; for example, an empty cut.png or a photo.jpg is
     * skipped.
     */
    private Runnable fetchFiles = new Runnable() {
        @Override
        public void run() {
            filesDetails = imageUtility.getOutputMediaDir(getActivity(),
                    "Cut").listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    if(pathname.isFile() && pathname.length() > 0 && pathname.toString()
                            .endsWith(".png")) return true;
                    return false;
                }
            });

            // Arrays.asList is backed by the array, so this reverses filesDetails in place.
            // listFiles returns null if the folder is missing or unreadable.
            if(filesDetails != null) Collections.reverse(Arrays.asList(filesDetails));

            // If the fragment has been detached by the time listing finishes, the UI update is
            // dropped.
            if(getActivity() != null) getActivity().runOnUiThread(setAdapter);
        }
    };
    /**
     * Hides the progress bar shown in onViewCreated, then builds the list adapter; it runs on the
     * UI thread.
     */
    private Runnable setAdapter = new Runnable() {
        @Override
        public void run() {
            progressBar.setVisibility(View.GONE);
            setAdapter();
        }
    };

    /**
     * Both flags default to false and are set only when the arguments contain their keys, which
     * the three-argument getBundle supplies.
     */
    private boolean isSticker, isText;

    /**
     * Two-argument form used for the plain paste screen; for example, HomeFrag passes (path,
     * null).
     */
    public static Bundle getBundle(String path, String cutPicPath){
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        bundle.putString(CUT_PIC_PATH, cutPicPath);
        return bundle;
    }

    /**
     * Reuses the two-argument form with a null cutPicPath, then adds the mode flags; MoreFrag
     * passes (true, false) for stickers and (false, true) for memes.
     */
    public static Bundle getBundle(String path, boolean isSticker, boolean isText) {
        Bundle bundle = getBundle(path, null);
        bundle.putBoolean("isSticker", isSticker);
        bundle.putBoolean("isText", isText);
        return bundle;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are required here, so the fragment must be created with a getBundle result.
        path = getArguments().getString("path");
        cutPicPath = getArguments().getString(CUT_PIC_PATH);
        if(getArguments().containsKey("isSticker")) isSticker = getArguments().getBoolean("isSticker");
        if(getArguments().containsKey("isText")) isText = getArguments().getBoolean("isText");

        imageUtility = ImageUtility.getInstance();
        appUtilityMethods = AppUtilityMethods.getInstance();
        animUtils = AnimUtils.getInstance();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ((BaseActivity)getActivity()).getSupportActionBar().show();
        ((BaseActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((BaseActivity)getActivity()).getSupportActionBar().setTitle(R.string.paste);
        ((BaseActivity)getActivity()).showMenuDone(true);

        View v = inflater.inflate(R.layout.frag_paste, container, false);

        flMain = v.findViewById(R.id.flMain);
        ivAddPhoto = v.findViewById(R.id.ivAddPhoto);
        ivAddPhoto.setOnClickListener(this);
        ivBg = v.findViewById(R.id.ivBg);
        ivMain = v.findViewById(R.id.ivMain);
        ivPaste = v.findViewById(R.id.ivPaste);
        ivPaste.setOnClickListener(this);
        ivSticker = v.findViewById(R.id.ivSticker);
        ivSticker.setOnClickListener(this);
        ivText = v.findViewById(R.id.ivText);
        ivText.setOnClickListener(this);
        progressBar = v.findViewById(R.id.progressBar);
        rvPaste = v.findViewById(R.id.rvPaste);
        stickerView = v.findViewById(R.id.stickerView);
        return v;
    }

    /**
     * Reverses the showMenuDone(true) from onCreateView so the done action does not remain for the
     * next screen.
     */
    @Override
    public void onDestroyView() {
        ((BaseActivity)getActivity()).showMenuDone(false);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // bgImage must be set before updateLayout runs, because its width and height supply the
        // aspect ratio; the image is requested with 2000 by 2000 bounds.
        bgImage = imageUtility.checkExifAndManageRotation(path, 2000, 2000);
        ivBg.setImageBitmap(bgImage);

        // Sticker mode leaves only the sticker tool and text mode only the text tool; with neither
        // flag, every tool stays visible.
        if(isSticker){
            ((BaseActivity)getActivity()).getSupportActionBar().setTitle(R.string.sticker);
            ivPaste.setVisibility(View.GONE);
            ivAddPhoto.setVisibility(View.GONE);
            ivText.setVisibility(View.GONE);
        } else if(isText){
            ((BaseActivity)getActivity()).getSupportActionBar().setTitle(R.string.memeCreator);
            ivPaste.setVisibility(View.GONE);
            ivAddPhoto.setVisibility(View.GONE);
            ivSticker.setVisibility(View.GONE);
        }

        if(cutPicPath != null) setImageView(cutPicPath, ivMain);
        // On a first view, flMain has not been measured, so sizing waits for layout; on a
        // recreated view the stored size is reused directly.
        if(pointView == null) setWidthHeight(flMain);
        else updateLayout(flMain);


        rvPaste.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,
                false));

        OverScrollDecoratorHelper.setUpOverScroll(rvPaste, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);

        // The worker reaches the UI through runOnUiThread, which queues behind this main-thread
        // pass, so the GONE in setAdapter always lands after this VISIBLE.
        new Thread(fetchFiles).start();
        progressBar.setVisibility(View.VISIBLE);

        // Posted so the slide-out animation starts after rvPaste has been laid out; the list
        // begins hidden, and the paste tool slides it back in.
        rvPaste.post(new Runnable() {
            @Override
            public void run() {
                animUtils.rotateSlideOutLeft(rvPaste, null);
            }
        });
    }

    /**
     * Decodes the picture with 2000 by 2000 bounds and makes the view movable through
     * MultiTouchListener. A tap reported by that listener deletes the overlay, and this applies to
     * ivMain as well as to added photos.
     */
    private void setImageView(String path, final ImageView imageView){
        final Bitmap bitmap = imageUtility.checkExifAndManageRotation(path, 2000, 2000);
        imageView.setImageBitmap(bitmap);

        MultiTouchListener multiTouchListener = new MultiTouchListener();
        multiTouchListener.setOperationListener(new MultiTouchListener.OperationListener() {
            @Override
            public void onEdit(MultiTouchListener multiTouchListener) {

            }

            @Override
            public void onClick(MultiTouchListener multiTouchListener) {
                // The bitmap is recycled before the view is detached, so this ImageView must not
                // be shown again after a tap.
                bitmap.recycle();
                flMain.removeView(imageView);
            }
        });
        imageView.setOnTouchListener(multiTouchListener);
    }

    /**
     * When listing returned null, rvPaste gets no adapter and the list stays empty. Each item's
     * tag holds its File, which the click handler turns into a path for addPhoto. Thumbnails are
     * 100dp, converted to pixels.
     */
    private void setAdapter(){
        if(filesDetails != null) {
            cutImageAdapter = new CutImageAdapter(getActivity(), filesDetails, AppUtilityMethods
                    .getInstance().dipToPixels(getActivity(), 100), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addPhoto(((File) v.getTag()).getPath(), getActivity());
                }
            });
            rvPaste.setAdapter(cutImageAdapter);
        }
    }

    /**
     * Registers a one-shot global layout listener. It removes itself first so it runs once, using
     * the removal method renamed in API 16, then records flMain's size and resizes it.
     */
    private void setWidthHeight(final View view){
        if(view != null) {
            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        else view.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                        pointView = new Point(view.getWidth(), view.getHeight());
                        updateLayout(view);
                    }
                });
            }
        }
    }

    /**
     * Fits media's aspect ratio inside view. For example, a 4000x3000 image (ratio 1.333) in a
     * 1080x1500 box gives 1080x810. In a 1080x600 box, 810 exceeds 600, giving 800x600. media.y
     * must be non-zero.
     */
    public Point getWidthHeight(Point media, Point view) {
        float mediaRatio = (float)media.x / media.y;
        // first check for the width
        float width = view.x;
        float height = width / mediaRatio;
        if (height > view.y) {
            height = view.y;
            width = mediaRatio * height;
        }
        return new Point((int)width, (int)height);
    }

    /**
     * Replaces the view's layout width and height with the fitted size. For example, a 4000x3000
     * background in a measured 1080x1500 flMain sets 1080x810. It needs both bgImage and pointView
     * to be non-null.
     */
    private void updateLayout(View view){
        Point point = getWidthHeight(new Point(bgImage.getWidth(), bgImage.getHeight()), pointView);

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = point.x;
        layoutParams.height = point.y;
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        // The sticker and text tools open bottom sheets in the child fragment manager;
        // addDrawableSticker and addTextSticker are this fragment's public methods for adding to
        // stickerView.
        switch (v.getId()){
            case R.id.ivPaste:
                animUtils.rotateSlideInRight(rvPaste, null);
                break;
            case R.id.ivAddPhoto:
                ((MainActivity)getActivity()).checkPermission("GALLERY");
                break;
            case R.id.ivSticker:
                showBottomSheetFragmentSticker();
                break;
            case R.id.ivText:
                showBottomSheetFragment();
                break;
        }
    }

    /**
     * Creates a new overlay sized like ivMain, shown at half scale. It inserts the overlay at
     * index childCount minus 1, just under flMain's last child; for example, with 3 children it
     * goes to index 2.
     */
    public void addPhoto(String cutPicPath, Context context){
        ImageView imageView = new ImageView(context);
        // Copies ivMain's params, so the new view starts with the same size without sharing the
        // params object.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ivMain.getLayoutParams());

        imageView.setScaleX(0.5f);
        imageView.setScaleY(0.5f);

        flMain.addView(imageView, flMain.getChildCount() - 1, layoutParams);

        setImageView(cutPicPath, imageView);
    }

    //text
    private void showBottomSheetFragment() {
        TextBottomSheet bottomSheetDialogFragment = new TextBottomSheet();
        bottomSheetDialogFragment.show(getChildFragmentManager(), TextBottomSheet.class.getName());
    }

    private void showBottomSheetFragmentSticker() {
        StickerBottomSheet bottomSheetDialogFragment = new StickerBottomSheet();
        bottomSheetDialogFragment.show(getChildFragmentManager(), StickerBottomSheet.class.getName());
    }

    /**
     * Takes a drawable resource id and adds it as a sticker in stickerView.
     */
    public void addDrawableSticker(int drawable){
        DrawableSticker drawableSticker = new DrawableSticker(ContextCompat.getDrawable(getActivity(), drawable));
        stickerView.addSticker(drawableSticker);
    }

    public void addTextSticker(String text, int color, String font, int shadow){
        // Null or empty text adds nothing. font is an asset path loaded through createFromAsset,
        // and the text is centered.
        if(!TextUtils.isEmpty(text)) {
            TextSticker sticker = new TextSticker(getActivity());
            sticker.setText(text);
            sticker.setTextColor(color);
            sticker.resizeText();

            sticker.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), font));
            sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);

            stickerView.addSticker(sticker);
        }
    }

    /**
     * Renders flMain, including its overlays and stickers, into a bitmap, writes it to a new .jpg
     * output file and recycles the bitmap. A null result path skips the gallery update, the toast
     * and navigation; on success, DoneFrag opens with the saved path.
     */
    public void save(){
        Bitmap bmp = imageUtility.loadBitmapFromView(flMain);
        String path = imageUtility.saveBitmapToPath(bmp, imageUtility.getOutputMediaFile(".jpg",
                getActivity()).getPath());
        bmp.recycle();
        if(path != null){
            imageUtility.updateGallery(getActivity(), path);
            Toast toast = Toast.makeText(getActivity(), R.string.saved, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            ((BaseActivity)getActivity()).launchSubActivityWithInterAd(DoneFrag.class.getName(), DoneFrag.
                    getBundle(path, R.string.saved));
        }
    }

    public void onBackPressed() {
        // The rvPaste tag under the action_settings key is read as a boolean flag. When it holds
        // true, back slides the list out instead of leaving; when it is null or false, the back
        // stack is popped.
        Object object = rvPaste.getTag(R.string.action_settings);
        if(object != null && (boolean)object) animUtils.rotateSlideOutLeft(rvPaste, null);
        else getFragmentManager().popBackStack();
    }
}
