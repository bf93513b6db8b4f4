/*
 * Caches a single TaskExecutor on the file DB_NAME, created from the context and config on the
 * first get.
 */
package persistence;

import android.content.Context;

import inject.ValueProvider;

// Provides the application's one SQLite event store, opened on first use.
public class StoreProvider implements ValueProvider {
    static final String DB_NAME = "transport_events.db";

    private final Context context;
    private final Config config;
    private TaskExecutor store;

    public StoreProvider(Context context, Config config) {
        this.context = context;
        this.config = config;
    }

    /**
     * Synchronized so concurrent first calls share one store instead of opening the file twice.
     */
    @Override
    public synchronized Object get() {
        if (store == null) {
            store = new TaskExecutor(context, DB_NAME, config);
        }
        return store;
    }
}
