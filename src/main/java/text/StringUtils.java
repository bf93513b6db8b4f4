/*
 * Static concatenation helpers; the builder variants return a StringBuilder that the caller can
 * keep appending to.
 */
package text;

// String concatenation helpers.
public final class StringUtils {
    /**
     * Private so that no instances can be made.
     */
    private StringUtils() {
    }

    public static String appendInt(int i, String s) {
        // The int goes after the string even though it comes first: appendInt(5, "id") gives
        // "id5".
        return s + i;
    }

    public static StringBuilder newBuilder(String a, String b) {
        return new StringBuilder(a).append(b);
    }

    public static String surround(String a, String b, String c) {
        return a + b + c;
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String join(String a, String b, String c) {
        return a + b + c;
    }

    public static StringBuilder newBuilderWith(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }
}
