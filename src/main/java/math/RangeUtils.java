package math;

/**
 * Numeric range helpers.
 */
public final class RangeUtils {
    private RangeUtils() {
    }

    /**
     * Limits value to min..max. A NaN value is returned unchanged.
     */
    public static float clamp(float value, float min, float max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }
}
