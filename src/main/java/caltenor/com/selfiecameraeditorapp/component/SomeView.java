package caltenor.com.selfiecameraeditorapp.component;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import caltenor.com.selfiecameraeditorapp.R;

/**
 * Shows the bitmap over its whole size and lets the user trace an outline on it with a finger.
 * When the finger lifts, a dialog asks which part to keep; its buttons go to the listener.
 */
public class SomeView extends View {
    /**
     * The traced outline, in this view's coordinates.
     */
    public static List<Point> points = new ArrayList<>();
    public int width, height;

    private Bitmap bitmap;
    private DialogInterface.OnClickListener listener;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SomeView(Context context, Bitmap bitmap, DialogInterface.OnClickListener listener) {
        super(context);
        this.bitmap = bitmap;
        this.listener = listener;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
        paint.setColor(Color.WHITE);
        points.clear();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, null, new Rect(0, 0, width, height), null);
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            if (i == 0)
                path.moveTo(points.get(i).x, points.get(i).y);
            else
                path.lineTo(points.get(i).x, points.get(i).y);
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        points.add(new Point((int) event.getX(), (int) event.getY()));
        invalidate();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            new AlertDialog.Builder(getContext())
                    .setMessage(R.string.cutQuestion)
                    .setCancelable(false)
                    .setPositiveButton(R.string.keepInside, listener)
                    .setNegativeButton(R.string.keepOutside, listener)
                    .setNeutralButton(R.string.retrace, listener)
                    .show();
        }
        return true;
    }

    /**
     * Closes the outline back to its first point.
     */
    public void fillinPartofPath() {
        points.add(new Point(points.get(0)));
        invalidate();
    }

    public void resetView() {
        points.clear();
        invalidate();
    }
}
