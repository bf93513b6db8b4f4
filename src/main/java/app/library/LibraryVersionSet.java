/*
 * Produces a space-separated list of name/version tokens. One part is joined once from the set
 * given at construction. Another part comes from whatever versions the shared FutureHolder holds
 * when describe is called, read under that holder's lock.
 */
package app.library;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionSet {
    public final String versionList;

    public final FutureHolder store;

    public LibraryVersionSet(Set set, FutureHolder dataStore) {
        this.versionList = joinVersions(set);
        this.store = dataStore;
    }

    /**
     * Example: entries (core, 1.0) and (db, 2.1) give "core/1.0 db/2.1" in the set's iteration
     * order; an empty set gives "".
     */
    public static String joinVersions(Set set) {
        StringBuilder stringBuilder = new StringBuilder();
        Iterator<LibraryVersion> iterator = set.iterator();
        while (iterator.hasNext()) {
            LibraryVersion libraryVersion = iterator.next();
            stringBuilder.append(libraryVersion.libraryName);
            stringBuilder.append('/');
            stringBuilder.append(libraryVersion.version);
            if (iterator.hasNext())
                stringBuilder.append(' ');
        }
        return stringBuilder.toString();
    }

    public final String describe() {
        FutureHolder futureHolder = this.store;
        Set set;
        synchronized (futureHolder.versions) {
            // unmodifiableSet returns a view rather than a copy, so it serves only the emptiness
            // test below.
            set = Collections.unmodifiableSet(futureHolder.versions);
        }
        // With nothing in the store, the string precomputed at construction is returned as is.
        if (set.isEmpty())
            return this.versionList;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.versionList);
        // '\040' is the space separator; if versionList is empty, the result starts with this
        // space.
        stringBuilder.append('\040');
        Set current;
        // The store may have changed since the emptiness check, so it is copied again under the
        // lock; the copy is joined outside it without racing the writers.
        synchronized (futureHolder.versions) {
            current = new HashSet(futureHolder.versions);
        }
        return stringBuilder.append(joinVersions(current)).toString();
    }
}
