/*
 * Shows a bottom sheet for making a text sticker: an EditText preview plus three one-row
 * horizontal pickers for font, text color and shadow color. Each pick stores its value in a field
 * and restyles the preview at once, so the preview always matches what will be sent. Done trims
 * the text and, if anything is left, passes the text, color, font and shadow to addTextSticker on
 * a PasteFrag or CollageFrag parent. The sheet closes on Done whether or not text was sent, and
 * dragging it fully down also closes it.
 */
package caltenor.com.selfiecameraeditorapp.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import caltenor.com.selfiecameraeditorapp.R;
import caltenor.com.selfiecameraeditorapp.adapter.ColorsListAdapter;
import caltenor.com.selfiecameraeditorapp.adapter.FontListAdapter;
import caltenor.com.selfiecameraeditorapp.component.FontsHelper;
import caltenor.com.selfiecameraeditorapp.utility.ICallBack;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class TextBottomSheet extends BottomSheetDialogFragment {

    RecyclerView rvColors;
    RecyclerView rvFonts;
    RecyclerView rvShadow;
    EditText textSelected;
    Button doneText;

    /**
     * These defaults are what Done sends for any picker the user never touches.
     */
    private int color = Color.WHITE;
    /**
     * An asset path that is passed to Typeface.createFromAsset; because it is read when the field
     * is set up, FontsHelper.fonts must already have at least one entry.
     */
    private String font = FontsHelper.fonts.get(0);
    private int shadow = Color.BLACK;

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.bottomsheet_text, null);
        dialog.setContentView(contentView);

        rvColors = contentView.findViewById(R.id.rvColor);
        rvFonts = contentView.findViewById(R.id.rvFonts);
        rvShadow = contentView.findViewById(R.id.rvShadow);
        textSelected = contentView.findViewById(R.id.textSelected);
        doneText = contentView.findViewById(R.id.doneText);

        doneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming makes blank input count as empty: for example, "  " becomes "", so
                // nothing is added, but the dismiss call below still closes the sheet.
                String textInput = textSelected.getText().toString().trim();
                if (!TextUtils.isEmpty(textInput)) {
                    if (getParentFragment() instanceof PasteFrag)
                        ((PasteFrag) getParentFragment()).addTextSticker(textInput, color, font, shadow);
                    else if (getParentFragment() instanceof CollageFrag)
                        ((CollageFrag) getParentFragment()).addTextSticker(textInput, color, font, shadow);
                }
                dismiss();
            }
        });

        // This finds the sheet behavior the same way StickerBottomSheet does, so that dragging the
        // sheet away can dismiss the fragment.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }

        // A span count of 1 with HORIZONTAL orientation lays the items out in a single scrolling
        // row, and the color and shadow lists below use the same setup.
        rvFonts.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false));
        rvFonts.setAdapter(new FontListAdapter(getActivity(), new ICallBack() {
            @Override
            public void onComplete(Object name) {
                font = (String) name;
                // A new Typeface is loaded from the assets on every font pick.
                textSelected.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), font));
            }
        }));

        rvColors.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false));
        rvColors.setAdapter(new ColorsListAdapter(getActivity(), new ICallBack() {
            @Override
            public void onComplete(Object colorCode) {
                color = (int) colorCode;
                textSelected.setTextColor(color);
            }
        }));

        rvShadow.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false));
        ColorsListAdapter shadowColAdapter = new ColorsListAdapter(getActivity(), new ICallBack() {
            @Override
            public void onComplete(Object colorCode) {
                shadow = (int) colorCode;
                // A radius of 10 with zero x and y offsets draws the shadow as an even glow around
                // the glyphs.
                textSelected.setShadowLayer(10, 0, 0, shadow);
            }
        });
        // Only the shadow list marks its last entry as selected before it is attached; the text
        // color list keeps its default selection.
        shadowColAdapter.setSelectedLast();
        rvShadow.setAdapter(shadowColAdapter);

        // Horizontal overscroll matches these horizontal lists. The shadow list gets none.
        OverScrollDecoratorHelper.setUpOverScroll(rvFonts, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);
        OverScrollDecoratorHelper.setUpOverScroll(rvColors, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);

        // Applies the default font, color and shadow so the preview matches the values Done would
        // send before any pick is made.
        textSelected.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), font));
        textSelected.setTextColor(color);
        textSelected.setShadowLayer(10, 0, 0, shadow);
    }

    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            Log.d("BSB", "sliding " + slideOffset);

            // -1 is the fully hidden slide offset, so the sheet being dragged away closes the
            // fragment.
            if (slideOffset == -1) {
                dismiss();
            }
        }
    };
}
