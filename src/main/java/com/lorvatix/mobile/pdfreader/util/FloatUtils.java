/*
 * Small float helpers for comparing, clamping and integer rounding.
 */
package com.lorvatix.mobile.pdfreader.util;

public final class FloatUtils {
    private static final float EPSILON = 0.00001F;

    public static float min(float a, float b) {
        return a > b ? b : a;
    }

    public static float clamp(float value, float min, float max) {
        return value <= min ? min : (value >= max ? max : value);
    }

    /**
     * Rounds down, for values above -16384.
     */
    public static int round(float value) {
        // The offset makes the value positive so that the truncating cast acts as floor: -2.5
        // becomes 16381.5, then 16381, then -3.
        return (int) (value + 16384.) - 16384;
    }

    /**
     * Rounds up, using the same offset as {@link #round(float)}.
     */
    public static int ceil(float f) {
        return (int) (f + 16384.999999999996) - 16384;
    }


    public static boolean nearlyEqual(float a, float b) {
        float diff = Math.abs(a - b);
        // The tolerance is absolute, not scaled by magnitude.
        return diff <= EPSILON;
    }
}
