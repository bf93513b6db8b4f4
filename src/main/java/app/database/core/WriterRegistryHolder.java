package app.database.core;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

// Process-wide set of entries still waiting for their task to complete.
public final class WriterRegistryHolder {
    /**
     * A concurrent set, so entries can be added and removed from any thread without extra locking.
     */
    public static final Set<DatabaseHelper> PENDING = ConcurrentHashMap.newKeySet();

    private WriterRegistryHolder() {
    }

    public static void removePending(DatabaseHelper entry) {
        PENDING.remove(entry);
    }
}
