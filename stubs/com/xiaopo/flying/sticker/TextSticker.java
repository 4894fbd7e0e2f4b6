/*
 * Stand-in for the Sticker View library (com.xiaopo.flying.sticker), which no registry here
 * serves: each sticker added is drawn in the middle of the view.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * Text at one size: resizeText keeps it.
 */
public class TextSticker extends Sticker {
    public final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    public String text;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;

    public TextSticker(Context context) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 32,
                context.getResources().getDisplayMetrics()));
    }

    public TextSticker setText(String text) {
        this.text = text;
        return this;
    }

    public TextSticker setTextColor(int color) {
        paint.setColor(color);
        return this;
    }

    /**
     * Returns the sticker with its text size unchanged, unlike the library, whose resizeText
     * shrinks the text to fit the sticker's bounds.
     */
    public TextSticker resizeText() {
        return this;
    }

    public TextSticker setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        return this;
    }

    public TextSticker setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        return this;
    }

    private StaticLayout getLayout() {
        return new StaticLayout(text, paint, (int) Math.ceil(Layout.getDesiredWidth(text, paint)),
                alignment, 1f, 0f, false);
    }

    @Override
    public int getWidth() {
        return getLayout().getWidth();
    }

    @Override
    public int getHeight() {
        return getLayout().getHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        getLayout().draw(canvas);
    }
}
