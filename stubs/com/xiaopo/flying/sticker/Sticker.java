/*
 * Stand-in for the Sticker View library (com.xiaopo.flying.sticker), which no registry here
 * serves: each sticker added is drawn in the middle of the view.
 */
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;

public abstract class Sticker {
    public abstract int getWidth();

    public abstract int getHeight();

    /**
     * Draws the sticker with its top-left corner at the canvas's origin.
     */
    public abstract void draw(Canvas canvas);
}
