/*
 * Blends two ARGB colour integers for animators, decoding the red, green and blue channels to
 * linear light, mixing them, then re-encoding, while alpha is mixed directly.
 */
package animation;

import android.animation.TypeEvaluator;

import com.google.android.material.animation.AnimationUtils;

public final class GammaColorEvaluator implements TypeEvaluator {
    public static final GammaColorEvaluator instance = new GammaColorEvaluator();

    // Interpolates ARGB colours with the colour channels in linear (gamma 2.2) space
    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        Integer num = (Integer) startValue;
        Integer num2 = (Integer) endValue;
        int intValue = num.intValue();
        // Alpha is never gamma-decoded, so it changes in straight proportion to the fraction.
        float startAlpha = ((intValue >> 24) & 255) / 255.0f;
        int intValue2 = num2.intValue();
        float startRed = (float) Math.pow(((intValue >> 16) & 255) / 255.0f, 2.2d);
        float startGreen = (float) Math.pow(((intValue >> 8) & 255) / 255.0f, 2.2d);
        float startBlue = (float) Math.pow((intValue & 255) / 255.0f, 2.2d);
        float endRed = (float) Math.pow(((intValue2 >> 16) & 255) / 255.0f, 2.2d);
        float endGreen = (float) Math.pow(((intValue2 >> 8) & 255) / 255.0f, 2.2d);
        float endBlue = (float) Math.pow((intValue2 & 255) / 255.0f, 2.2d);
        float alpha = AnimationUtils.lerp(startAlpha, ((intValue2 >> 24) & 255) / 255.0f, fraction);
        float red = AnimationUtils.lerp(startRed, endRed, fraction);
        float green = AnimationUtils.lerp(startGreen, endGreen, fraction);
        float blue = AnimationUtils.lerp(startBlue, endBlue, fraction);
        // The exponent is 1/2.2, which re-encodes the mixed linear channel; for example, halfway
        // between black and white gives 0.5 linear, pow(0.5, 1/2.2) ≈ 0.7297, times 255 rounds to
        // 186 rather than 128.
        float redValue = (float) Math.pow(red, 0.45454545454545453d) * 255.0f;
        float greenValue = (float) Math.pow(green, 0.45454545454545453d) * 255.0f;
        float blueValue = (float) Math.pow(blue, 0.45454545454545453d) * 255.0f;
        // Each channel is rounded to 0..255 before shifting, so the OR places alpha in bits 24-31,
        // red in 16-23, green in 8-15 and blue in 0-7; alpha above 127 sets the sign bit, which is
        // normal for colour ints.
        int alphaBits = Math.round(alpha * 255.0f) << 24;
        int upperBits = Math.round(redValue) << 16 | alphaBits | Math.round(greenValue) << 8;
        return Integer.valueOf(Math.round(blueValue) | upperBits);
    }
}
