package persistence;

// Settings of the event store.
public final class Config {
    // Most events one batch load returns.
    public final int loadBatchSize;

    public Config(int loadBatchSize) {
        // Not checked here; a zero or negative size is kept as given.
        this.loadBatchSize = loadBatchSize;
    }
}
