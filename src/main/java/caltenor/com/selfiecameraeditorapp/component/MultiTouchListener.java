package caltenor.com.selfiecameraeditorapp.component;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Moves the touched view with one finger, and scales and rotates it with two. A tap that does not
 * move is reported as a click.
 */
public class MultiTouchListener implements View.OnTouchListener {
    private OperationListener operationListener;
    private float[] previous;
    private float downX, downY;
    private boolean moved;

    public interface OperationListener {
        void onEdit(MultiTouchListener multiTouchListener);

        void onClick(MultiTouchListener multiTouchListener);
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        float[] points = getPointsInParent(view, event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = points[0];
                downY = points[1];
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger that was added or lifted since the last event starts a new gesture.
                if (previous == null || previous.length != points.length)
                    break;
                if (points.length > 2) {
                    Vector2D previousSpan = new Vector2D(previous[2] - previous[0], previous[3] - previous[1]);
                    Vector2D span = new Vector2D(points[2] - points[0], points[3] - points[1]);
                    float scale = view.getScaleX() * span.length() / previousSpan.length();
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    view.setRotation(view.getRotation() + Vector2D.getAngle(previousSpan, span));
                    moved = true;
                } else {
                    view.setTranslationX(view.getTranslationX() + points[0] - previous[0]);
                    view.setTranslationY(view.getTranslationY() + points[1] - previous[1]);
                    moved |= Math.hypot(points[0] - downX, points[1] - downY)
                            > ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                }
                if (operationListener != null)
                    operationListener.onEdit(this);
                break;
            case MotionEvent.ACTION_UP:
                if (!moved && operationListener != null)
                    operationListener.onClick(this);
                break;
        }
        previous = points;
        return true;
    }

    /**
     * The event's pointers in the parent's coordinates, which stay put as the view moves.
     */
    private float[] getPointsInParent(View view, MotionEvent event) {
        float[] points = new float[event.getPointerCount() * 2];
        for (int i = 0; i < event.getPointerCount(); i++) {
            points[i * 2] = event.getX(i);
            points[i * 2 + 1] = event.getY(i);
        }
        view.getMatrix().mapPoints(points);
        return points;
    }
}
