package c2;

/**
 * Holds the global lock that serialises work across callers.
 */
public final class b_2 {
    public static final Object e = new Object();
}
