/*
 * Stand-in for the Sticker View library (com.xiaopo.flying.sticker), which no registry here
 * serves: each sticker added is drawn in the middle of the view.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends View {
    public final List<Sticker> stickers = new ArrayList<>();

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerView addSticker(Sticker sticker) {
        stickers.add(sticker);
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Sticker sticker : stickers) {
            canvas.save();
            canvas.translate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
            sticker.draw(canvas);
            canvas.restore();
        }
    }
}
