// Stand-in for Glide 4 (com.bumptech.glide.util.Util): the hash helpers transformations use.
package com.bumptech.glide.util;

public final class Util {
    public static int hashCode(int value, int accumulator) {
        return accumulator * 31 + value;
    }

    public static int hashCode(int value) {
        return hashCode(value, 17);
    }

    public static int hashCode(float value) {
        return hashCode(Float.floatToIntBits(value));
    }
}
