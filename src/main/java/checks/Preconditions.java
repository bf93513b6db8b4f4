/*
 * Static argument checks that throw on bad input and otherwise return the argument unchanged.
 */
package checks;

// Argument checks that return the checked value.
public final class Preconditions {
    private Preconditions() {
    }

    /**
     * Both null and the empty string are rejected; whitespace-only text passes.
     */
    public static String checkNotEmpty(String s) {
        if (s == null || s.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return s;
    }

    public static <T> T checkNotNull(T o) {
        if (o == null) {
            throw new NullPointerException("null reference");
        }
        return o;
    }
}
