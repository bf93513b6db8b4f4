package threads;

/**
 * Holds the global lock that serialises work across callers.
 */
public final class GlobalLock {
    /**
     * One monitor shared by every caller; code synchronized on it runs one at a time.
     */
    public static final Object LOCK = new Object();
}
