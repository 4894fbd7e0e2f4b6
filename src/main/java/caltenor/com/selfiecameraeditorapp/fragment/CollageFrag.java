/*
 * A collage editor. The user places photos, stickers and text over a background that is either a
 * texture or a plain colour, inside a canvas kept at a 540x800 aspect ratio, and then saves it.
 * onViewCreated sizes the canvas, sets up three horizontal pickers and starts a background thread.
 * That thread lists previously cut PNG images and hands them back to the UI thread to fill the
 * paste strip. A five-slot boom menu opens the photo picker, the paste strip, the sticker sheet,
 * the text sheet or the texture panel. The bottom sheets and the hosting activity call back into
 * addDrawableSticker, addTextSticker and addPhoto. save renders flMain to a JPEG, and
 * onBackPressed closes open panels before leaving.
 */
package caltenor.com.selfiecameraeditorapp.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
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

import com.nightonke.boommenu.BoomButtons.ButtonPlaceEnum;
import com.nightonke.boommenu.BoomButtons.OnBMClickListener;
import com.nightonke.boommenu.BoomButtons.TextOutsideCircleButton;
import com.nightonke.boommenu.BoomMenuButton;
import com.nightonke.boommenu.ButtonEnum;
import com.nightonke.boommenu.Piece.PiecePlaceEnum;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;
import java.util.Collections;

import caltenor.com.selfiecameraeditorapp.R;
import caltenor.com.selfiecameraeditorapp.adapter.ColorsListAdapter;
import caltenor.com.selfiecameraeditorapp.adapter.CutImageAdapter;
import caltenor.com.selfiecameraeditorapp.adapter.TextureAdapter;
import caltenor.com.selfiecameraeditorapp.component.DataHelper;
import caltenor.com.selfiecameraeditorapp.component.MultiTouchListener;
import caltenor.com.selfiecameraeditorapp.model.Texture;
import caltenor.com.selfiecameraeditorapp.ui.BaseActivity;
import caltenor.com.selfiecameraeditorapp.ui.MainActivity;
import caltenor.com.selfiecameraeditorapp.utility.AnimUtils;
import caltenor.com.selfiecameraeditorapp.utility.AppUtilityMethods;
import caltenor.com.selfiecameraeditorapp.utility.ICallBack;
import caltenor.com.selfiecameraeditorapp.utility.ImageUtility;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class CollageFrag extends Fragment {

    /**
     * Measured size of flMain from the first layout pass. It survives view re-creation, so later
     * views are sized from it directly instead of waiting for layout again.
     */
    private Point pointView;
    /**
     * Menu icons, paired by index with textRes. addBuilder reads both at posIndex, so the two
     * arrays need the same order and at least as many entries as the menu has pieces.
     */
    private int[] imageResources = new int[]{R.mipmap.add_photo,R.mipmap.paste,R.mipmap.sticker
            ,R.mipmap.text,R.mipmap.texture};
    private int[] textRes = new int[]{R.string.addPhoto,R.string.paste,R.string.sticker,R.string.text,
            R.string.texture};

    private CutImageAdapter cutImageAdapter;
    private TextureAdapter textureAdapter;
    /**
     * Written by the fetchFiles thread and read on the UI thread in setAdapter. It is null when
     * the listing fails, and it is newest-first after the reverse.
     */
    private File[] filesDetails;
    private AppUtilityMethods appUtilityMethods;
    private ImageUtility imageUtility;
    private int bgImage;
    private AnimUtils animUtils;

    BoomMenuButton bmb;
    ImageView ivMain,ivBg;
    View progressBar,contTexture;
    FrameLayout flMain;
    RecyclerView rvTexture,rvColors,rvPaste;
    StickerView stickerView;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        imageUtility = ImageUtility.getInstance();
        appUtilityMethods = AppUtilityMethods.getInstance();
        animUtils = AnimUtils.getInstance();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ((BaseActivity) getActivity()).getSupportActionBar().show();
        ((BaseActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((BaseActivity) getActivity()).getSupportActionBar().setTitle(R.string.collageCreation);
        ((BaseActivity) getActivity()).showMenuDone(true);

        View view = inflater.inflate(R.layout.frag_collage, container, false);
        bmb = view.findViewById(R.id.bmb);
        contTexture = view.findViewById(R.id.contTexture);
        flMain = view.findViewById(R.id.flMain);
        ivBg = view.findViewById(R.id.ivBg);
        ivMain = view.findViewById(R.id.ivMain);
        progressBar = view.findViewById(R.id.progressBar);
        rvColors = view.findViewById(R.id.rvColor);
        rvPaste = view.findViewById(R.id.rvPaste);
        rvTexture = view.findViewById(R.id.rvTexture);
        stickerView = view.findViewById(R.id.stickerView);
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

        // The first texture is the default background each time the view is created.
        bgImage = DataHelper.textures[0].res;
        ivBg.setImageResource(bgImage);

        // The first view has no measured size yet, so sizing waits for layout; a rebuilt view
        // reuses the stored pointView at once.
        if (pointView == null) {
            setWidthHeight(flMain);
        } else {
            updateLayout(flMain);
        }

        rvPaste.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        OverScrollDecoratorHelper.setUpOverScroll(rvPaste, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);

        rvTexture.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        OverScrollDecoratorHelper.setUpOverScroll(rvTexture, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);

        rvColors.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        OverScrollDecoratorHelper.setUpOverScroll(rvColors, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);

        ColorsListAdapter colorsListAdapter = new ColorsListAdapter(getActivity(), new ICallBack() {
            @Override
            public void onComplete(Object object) {
                int selectedColor = (Integer) object;
                // The image resource is cleared so that the chosen colour, set as the background,
                // is not hidden by a texture.
                ivBg.setImageResource(0);
                ivBg.setBackgroundColor(selectedColor);
            }
        });
        rvColors.setAdapter(colorsListAdapter);

        // The texture adapter is created once and reused when the view is rebuilt; each item's tag
        // must be a Texture for the cast in the click handler.
        if (textureAdapter == null) {
            textureAdapter = new TextureAdapter(getActivity(), DataHelper.textures
                    , AppUtilityMethods.getInstance().dipToPixels(getActivity(), 50), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ivBg.setImageResource(((Texture) v.getTag()).res);
                    // The background colour is reset so that a colour picked earlier does not show
                    // through a texture's transparent areas.
                    ivBg.setBackgroundColor(Color.TRANSPARENT);
                }
            });
        }

        rvTexture.setAdapter(textureAdapter);

        // File listing runs off the UI thread; the progress bar stays visible until the setAdapter
        // runnable hides it.
        new Thread(fetchFiles).start();
        progressBar.setVisibility(View.VISIBLE);

        // Posting defers the slide-out until rvPaste is attached and laid out, so both panels
        // start hidden off-screen.
        rvPaste.post(new Runnable() {
            @Override
            public void run() {
                animUtils.rotateSlideOutLeft(rvPaste, null);
                animUtils.rotateSlideOutLeft(contTexture, null);
            }
        });

        bmb.setButtonEnum(ButtonEnum.TextOutsideCircle);
        bmb.setPiecePlaceEnum(PiecePlaceEnum.DOT_5_1);
        bmb.setButtonPlaceEnum(ButtonPlaceEnum.SC_5_1);

        // One button is added per piece of the DOT_5_1 layout, and each index selects an icon, a
        // label and an action.
        for (int i = 0; i < bmb.getPiecePlaceEnum().pieceNumber(); i++)
            addBuilder(i);

    }

    private void addBuilder(final int posIndex) {

        bmb.addBuilder(new TextOutsideCircleButton.Builder()
                .normalImageRes(imageResources[posIndex])
                .normalTextRes(textRes[posIndex])
                .listener(new OnBMClickListener() {
                    @Override
                    public void onBoomButtonClick(int index) {
                        // index is the clicked button's position. 0 asks the host activity for
                        // permission to add a photo, 1 and 4 slide a panel in, and 2 and 3 open
                        // bottom sheets.
                        switch (index) {
                            case 0:
                                ((MainActivity) getActivity()).checkPermission("ACTION_COLLAGE");
                                break;
                            case 1:
                                animUtils.rotateSlideInRight(rvPaste, null);
                                break;
                            case 2:
                                showBottomSheetFragmentSticker();
                                break;
                            case 3:
                                showBottomSheetFragment();
                                break;
                            case 4:
                                animUtils.rotateSlideInRight(contTexture, null);
                                break;
                        }

                    }
                })
        );
    }

    private Runnable fetchFiles = new Runnable() {
        @Override
        public void run() {
            // Keeps only non-empty regular files ending in ".png" from the "Cut" output directory.
            // File.listFiles returns null if the directory cannot be read, which the next check
            // handles.
            filesDetails = imageUtility.getOutputMediaDir(getActivity(), "Cut").listFiles(new FileFilter() {
                public boolean accept(File pathname) {

                    return pathname.isFile()
                            && (pathname.length() > 0)
                            && pathname.toString().endsWith(".png");
                }
            });

            // Arrays.asList is backed by the array, so reversing the list reorders filesDetails
            // itself.
            if (filesDetails != null)
                Collections.reverse(Arrays.asList(filesDetails));
            // The fragment may have been detached while the thread ran; in that case getActivity()
            // is null and the result is dropped.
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


    /**
     * The bitmap is captured by the listener so that tapping the photo both frees its memory and
     * removes its view from the collage; after that the view must not be shown again.
     */
    private void setImageView(String path, final ImageView imageView) {

        final Bitmap bitmap = imageUtility.checkExifAndManageRotation(path, 2000, 2000);
        imageView.setImageBitmap(bitmap);

        MultiTouchListener multiTouchListener = new MultiTouchListener();
        multiTouchListener.setOperationListener(new MultiTouchListener.OperationListener() {
            @Override
            public void onEdit(MultiTouchListener object) {

            }

            @Override
            public void onClick(MultiTouchListener object) {
                bitmap.recycle();
                flMain.removeView(imageView);
            }
        });
        imageView.setOnTouchListener(multiTouchListener);

    }


    /**
     * With no listing (filesDetails null) the paste strip keeps no adapter and stays empty. Each
     * item's tag is expected to be a File, whose path is passed to addPhoto.
     */
    private void setAdapter() {
        if (filesDetails != null) {
            cutImageAdapter = new CutImageAdapter(getActivity(), filesDetails
                    , AppUtilityMethods.getInstance().dipToPixels(getActivity(), 100), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addPhoto(((File) v.getTag()).getPath());
                }
            });

            rvPaste.setAdapter(cutImageAdapter);
        }

    }

    /**
     * Largest size with media's aspect ratio that fits in view. Example: 540x800 in 1080x1920
     * gives ratio 0.675 and height 1600, which fits, so 1080x1600. In 1080x1400 the height 1600 is
     * too tall, so the result is 945x1400.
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

    private void setWidthHeight(final View view) {
        if (view != null) {
            final ViewTreeObserver observer = view.getViewTreeObserver();
            if (observer.isAlive()) {
                observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            // Removing the listener makes it one-shot; updateLayout changes layout
                            // params, which would otherwise trigger it again.
                            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }

                        pointView = new Point(view.getWidth(), view.getHeight());

                        updateLayout(view);

                    }
                });
            }
        }
    }

    // Fits the collage canvas to a 540x800 aspect ratio inside the measured view.
    private void updateLayout(View view) {
        Point pntMediaSize = new Point(540, 800);
        // pointView must already be set; callers reach this only after measuring or when a stored
        // size exists.
        Point pntMediaOptimum = getWidthHeight(pntMediaSize, pointView);

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = pntMediaOptimum.x;
        layoutParams.height = pntMediaOptimum.y;
        view.setLayoutParams(layoutParams);
    }

    public void addPhoto(String path) {
        ImageView imageView = new ImageView(getActivity());
        // The layout params are copied from ivMain so that each added photo starts at the same
        // size as the main image view.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ivMain.getLayoutParams());
        imageView.setScaleX(0.5f);
        imageView.setScaleY(0.5f);
        // Inserting at childCount - 1 places the photo just below the current last child, so that
        // child stays on top. The half scale leaves room to drag the photo around.
        flMain.addView(imageView, flMain.getChildCount() - 1, layoutParams);
        setImageView(path, imageView);
    }

    private void showBottomSheetFragment() {
        TextBottomSheet textBottomSheet = new TextBottomSheet();
        textBottomSheet.show(getChildFragmentManager(), TextBottomSheet.class.getName());
    }

    private void showBottomSheetFragmentSticker() {
        StickerBottomSheet stickerBottomSheetDialogFragment = new StickerBottomSheet();
        stickerBottomSheetDialogFragment.show(getChildFragmentManager(), StickerBottomSheet.class.getName());
    }

    public void addDrawableSticker(int drawableResId){
        DrawableSticker sticker = new DrawableSticker(ContextCompat.getDrawable(getActivity(), drawableResId));
        stickerView.addSticker(sticker);
    }

    public void addTextSticker(String text, int color, String assetPath, int shadow) {
        // Empty or null text adds no sticker.
        if (!TextUtils.isEmpty(text)) {
            TextSticker textSticker = new TextSticker(getActivity());
            textSticker.setText(text);
            textSticker.setTextColor(color);
            textSticker.resizeText();
            textSticker.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), assetPath));
            textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
            stickerView.addSticker(textSticker);

        }
    }

    /**
     * Renders the whole canvas, including the background, photos and stickers inside flMain, to a
     * JPEG and recycles the bitmap after writing. The gallery, the toast and DoneFrag only follow
     * a successful save.
     */
    public void save() {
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

    /**
     * A panel whose tag under the R.string.action_settings key is Boolean true is treated as open
     * and is slid out instead of leaving. The paste strip is checked before the texture panel, so
     * one back press closes one panel, and only with neither open is the back stack popped.
     */
    public void onBackPressed() {

        Object tagPR = rvPaste.getTag(R.string.action_settings);
        Object tagCT = contTexture.getTag(R.string.action_settings);

        if (tagPR != null && (Boolean) tagPR)
            animUtils.rotateSlideOutLeft(rvPaste, null);
        else if (tagCT != null && (Boolean) tagCT)
            animUtils.rotateSlideOutLeft(contTexture, null);
        else
            getFragmentManager().popBackStack();
    }
}
