/*
 * Holds shared interpolator instances and two interpolation helpers, one clamped to an input
 * window and one for integers.
 */
package animation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.google.android.material.animation.AnimationUtils;

public final class MotionUtils {
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public static final FastOutSlowInInterpolator fastOutSlowIn = new FastOutSlowInInterpolator();
    public static final FastOutLinearInInterpolator fastOutLinearIn = new FastOutLinearInInterpolator();
    public static final LinearOutSlowInInterpolator linearOutSlowIn = new LinearOutSlowInInterpolator();
    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

    /**
     * Maps value from the window [lowerEdge, upperEdge] onto [startValue, endValue] and holds the
     * ends outside it; for example, 0 to 100 over 0.2..0.6 at value 0.4 gives fraction 0.5 and
     * returns 50.
     */
    public static float clampedLerp(float startValue, float endValue, float lowerEdge, float upperEdge, float value) {
        if (value <= lowerEdge) {
            return startValue;
        }
        return value >= upperEdge ? endValue : AnimationUtils.lerp(startValue, endValue, (value - lowerEdge) / (upperEdge - lowerEdge));
    }

    /**
     * Rounds the offset rather than the result; for example, 10 to 20 at 0.25 gives round(2.5) =
     * 3, returning 13.
     */
    public static int lerp(int startValue, int endValue, float fraction) {
        return Math.round(fraction * (endValue - startValue)) + startValue;
    }
}
