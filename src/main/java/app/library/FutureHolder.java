package app.library;

import java.util.HashSet;

/**
 * Holds the registered library versions (LibraryVersionSet) and a future completed by a
 * callable (DispatchTask kind 9). Writers of versions lock the set itself.
 */
public class FutureHolder {
    /**
     * A raw HashSet, not thread-safe: writers must synchronize on this set.
     */
    public final HashSet versions = new HashSet();
    public Object future;
}
