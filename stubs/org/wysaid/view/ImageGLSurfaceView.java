/*
 * Stand-in for gpuimage-plus's ImageGLSurfaceView (org.wysaid.view), a GL renderer that is not
 * rebuilt here: it shows the image as it is and keeps the filter rule and intensity it is given,
 * without rendering them.
 */
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageGLSurfaceView extends ImageView {
    public String filterConfig;
    public float filterIntensity = 1f;

    public interface OnSurfaceCreatedCallback {
        void surfaceCreated();
    }

    public interface QueryResultBitmapCallback {
        void get(Bitmap bitmap);
    }

    public enum DisplayMode {
        DISPLAY_ASPECT_FIT
    }

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The callback runs once the view is attached and ready.
     */
    public void setSurfaceCreatedCallback(final OnSurfaceCreatedCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.surfaceCreated();
            }
        });
    }

    public void setDisplayMode(DisplayMode displayMode) {
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setFilterWithConfig(String config) {
        filterConfig = config;
    }

    public void setFilterIntensity(float intensity) {
        filterIntensity = intensity;
    }

    /**
     * Hands the callback a copy of the image shown later, after this call returns, as the renderer
     * does.
     */
    public void getResultBitmap(final QueryResultBitmapCallback callback) {
        Bitmap bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
        final Bitmap copy = bitmap.copy(bitmap.getConfig(), false);
        post(new Runnable() {
            @Override
            public void run() {
                callback.get(copy);
            }
        });
    }
}
