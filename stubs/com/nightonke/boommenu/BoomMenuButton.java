/*
 * Stand-in for the Boom Menu library (com.nightonke.boommenu), which no registry here serves: a
 * button that shows the added buttons, each with its image and text, in a dialog.
 */
package com.nightonke.boommenu;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nightonke.boommenu.BoomButtons.ButtonPlaceEnum;
import com.nightonke.boommenu.BoomButtons.TextOutsideCircleButton;
import com.nightonke.boommenu.Piece.PiecePlaceEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * A tap shows the buttons in the order they were added; a tap on one closes the dialog and calls
 * its listener with its index. Button kind and placement are the stand-in's one kind and place.
 */
public class BoomMenuButton extends Button implements View.OnClickListener {
    private final List<TextOutsideCircleButton.Builder> builders = new ArrayList<>();
    private PiecePlaceEnum piecePlaceEnum;

    public BoomMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setButtonEnum(ButtonEnum buttonEnum) {
    }

    public void setPiecePlaceEnum(PiecePlaceEnum piecePlaceEnum) {
        this.piecePlaceEnum = piecePlaceEnum;
    }

    public PiecePlaceEnum getPiecePlaceEnum() {
        return piecePlaceEnum;
    }

    public void setButtonPlaceEnum(ButtonPlaceEnum buttonPlaceEnum) {
    }

    public void addBuilder(TextOutsideCircleButton.Builder builder) {
        builders.add(builder);
    }

    @Override
    public void onClick(View v) {
        final Dialog dialog = new Dialog(getContext());
        LinearLayout layout = new LinearLayout(getContext());
        for (int i = 0; i < builders.size(); i++) {
            final TextOutsideCircleButton.Builder builder = builders.get(i);
            final int index = i;
            TextView button = new TextView(getContext());
            button.setText(builder.normalTextRes);
            button.setGravity(Gravity.CENTER);
            button.setCompoundDrawablesWithIntrinsicBounds(0, builder.normalImageRes, 0, 0);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    builder.listener.onBoomButtonClick(index);
                }
            });
            layout.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        dialog.setContentView(layout);
        dialog.show();
    }
}
