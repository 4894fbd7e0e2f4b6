/*
 * Extends PointF with in-place normalization and a signed angle in degrees from a to b; getAngle
 * normalizes both arguments first, so the caller's vectors are changed.
 */
package caltenor.com.selfiecameraeditorapp.component;

import android.graphics.PointF;

public class Vector2D extends PointF {


    public Vector2D(float x,float y) {
        super(x,y);
    }

    public void normalize() {
        float d = (float) Math.sqrt(this.x * this.x + this.y * this.y);
        this.x /= d;
        this.y /= d;
    }

    public static float getAngle(Vector2D a, Vector2D b) {
        a.normalize();
        b.normalize();

        return (float) ((Math.atan2(b.y, b.x) - Math.atan2(a.y, a.x)) * 180 / Math.PI);
    }
}
