package caltenor.com.selfiecameraeditorapp.utility;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

import caltenor.com.selfiecameraeditorapp.R;

/**
 * Short view animations. The callback, which may be null, gets the view when one ends.
 */
public class AnimUtils {
    private static AnimUtils instance;
    /**
     * True while a pulse runs.
     */
    public boolean animationRunning;

    public static AnimUtils getInstance() {
        if (instance == null)
            instance = new AnimUtils();
        return instance;
    }

    public void pulseAnimation(View view, final ICallBack iCallBack) {
        animationRunning = true;
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.2f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.2f, 1f));
        animator.setDuration(300);
        start(animator, view, new ICallBack() {
            @Override
            public void onComplete(Object object) {
                animationRunning = false;
                if (iCallBack != null)
                    iCallBack.onComplete(object);
            }
        });
    }

    /**
     * Brings a panel in from the right, turning it flat as it comes.
     */
    public void rotateSlideInRight(View view, ICallBack iCallBack) {
        view.setTag(R.string.action_settings, true);
        view.setVisibility(View.VISIBLE);
        start(ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, view.getWidth(), 0),
                PropertyValuesHolder.ofFloat(View.ROTATION_Y, 90, 0)), view, iCallBack);
    }

    /**
     * Takes a panel out to the left, then hides it.
     */
    public void rotateSlideOutLeft(final View view, final ICallBack iCallBack) {
        view.setTag(R.string.action_settings, false);
        start(ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0, -view.getWidth()),
                PropertyValuesHolder.ofFloat(View.ROTATION_Y, 0, -90)), view, new ICallBack() {
            @Override
            public void onComplete(Object object) {
                view.setVisibility(View.GONE);
                if (iCallBack != null)
                    iCallBack.onComplete(object);
            }
        });
    }

    private void start(ObjectAnimator animator, final View view, final ICallBack iCallBack) {
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (iCallBack != null)
                    iCallBack.onComplete(view);
            }
        });
        animator.start();
    }
}
