/*
 * Shows a bottom sheet whose one RecyclerView first lists sticker categories from
 * DataHelper.categoriesStickers in a 2-column grid. Picking a category switches the same list to a
 * 3-column grid of that category's sticker ids, with a header showing the category icon and name.
 * The back button switches the list back to the categories. Picking a sticker sends its int id to
 * addDrawableSticker on the parent fragment when that parent is a PasteFrag or CollageFrag, then
 * closes the sheet, and dragging the sheet fully down also closes it.
 */
package caltenor.com.selfiecameraeditorapp.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import caltenor.com.selfiecameraeditorapp.R;
import caltenor.com.selfiecameraeditorapp.adapter.StickerAdapter;
import caltenor.com.selfiecameraeditorapp.adapter.StickerCatAdapter;
import caltenor.com.selfiecameraeditorapp.component.DataHelper;
import caltenor.com.selfiecameraeditorapp.model.Category;
import caltenor.com.selfiecameraeditorapp.utility.ICallBack;

public class StickerBottomSheet extends BottomSheetDialogFragment {
    View contBack;
    ImageView fabBack;
    ImageView ivStickerCat;
    RecyclerView rvSticker;
    TextView tvCatName;

    /**
     * Both layout managers are kept in fields so the list can switch between the 2-column category
     * grid and the 3-column sticker grid without building new ones.
     */
    private GridLayoutManager gLM2Span;
    private GridLayoutManager gLM3Span;
    /**
     * Built only when still null, so a later setupDialog call on the same fragment reuses the
     * existing category adapter.
     */
    private StickerCatAdapter stickerCatAdapter;
    /**
     * Built on the first category pick and reused after that; each later pick only swaps its
     * stickers array.
     */
    private StickerAdapter stickerAdapter;

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.bottomsheet_sticker, null);
        dialog.setContentView(contentView);

        contBack = contentView.findViewById(R.id.contBack);
        fabBack = contentView.findViewById(R.id.fabBack);
        ivStickerCat = contentView.findViewById(R.id.ivStickerCat);
        rvSticker = contentView.findViewById(R.id.rvSticker);
        tvCatName = contentView.findViewById(R.id.tvCatName);

        // Clicks can only arrive after setupDialog returns, so gLM2Span and stickerCatAdapter,
        // which are assigned further down, are already set when this runs.
        fabBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contBack.setVisibility(View.GONE);
                rvSticker.setLayoutManager(gLM2Span);
                rvSticker.setAdapter(stickerCatAdapter);

            }
        });

        // The inflated view's parent is the sheet container, and the cast expects that container's
        // layout params to be CoordinatorLayout params that carry the sheet behavior.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        // The slide callback is attached only when the behavior is a BottomSheetBehavior, so
        // drag-to-close works only in that case.
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }

        gLM2Span = new GridLayoutManager(getActivity(), 2);
        gLM3Span = new GridLayoutManager(getActivity(), 3);
        if (stickerCatAdapter == null) {
            // The callback gets the tapped Category and opens its sticker grid.
            stickerCatAdapter = new StickerCatAdapter(getActivity(), DataHelper.categoriesStickers, new ICallBack() {
                @Override
                public void onComplete(Object item) {
                    setStickerAdapter((Category) item);
                }
            });
        }

        rvSticker.setLayoutManager(gLM2Span);
        rvSticker.setAdapter(stickerCatAdapter);
    }

    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            Log.d("BSB", "sliding " + slideOffset);

            // BottomSheetBehavior reports slideOffset from -1 (hidden) to 1 (expanded), so -1
            // means the sheet was dragged fully away and the fragment is dismissed.
            if (slideOffset == -1) {
                dismiss();
            }
        }
    };

    private void setStickerAdapter(Category category) {
        contBack.setVisibility(View.VISIBLE);
        ivStickerCat.setImageResource(category.catRes);
        tvCatName.setText(category.catName);
        // The adapter's callback uses only the tapped sticker id and never the category, so it
        // stays correct when it is reused for a different category.
        if (stickerAdapter == null)
            stickerAdapter = new StickerAdapter(getActivity(), category.items, new ICallBack() {
                @Override
                public void onComplete(Object sticker) {
                    // The adapter reports the sticker as a boxed Integer drawable id, which is
                    // unboxed here.
                    int iconId = (int) sticker;
                    // If the parent is neither fragment type, no sticker is added, but the sheet
                    // still closes.
                    if (getParentFragment() instanceof PasteFrag)
                        ((PasteFrag) getParentFragment()).addDrawableSticker(iconId);
                    else if (getParentFragment() instanceof CollageFrag)
                        ((CollageFrag) getParentFragment()).addDrawableSticker(iconId);
                    dismiss();
                }
            });
        // Puts the newly picked category's ids into the reused adapter before it is attached
        // again.
        stickerAdapter.stickers = category.items;
        rvSticker.setLayoutManager(gLM3Span);
        rvSticker.setAdapter(stickerAdapter);

    }
}
