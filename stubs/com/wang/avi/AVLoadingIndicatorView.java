/*
 * Stand-in for the AVLoadingIndicatorView library (com.wang.avi), which no registry here serves:
 * the platform's spinning progress bar.
 */
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AVLoadingIndicatorView extends ProgressBar {
    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
