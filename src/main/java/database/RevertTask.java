package database;

import events.IndexedValue;

import repo.Path;

import java.util.List;
import java.util.function.Consumer;

/** Puts back the value at path after a transaction is reverted and tells the path's listeners. */
public class RevertTask implements Runnable {
    public final Repo repo;
    public final Path path;
    public final IndexedValue value;

    public RevertTask(Repo repo, Path path, IndexedValue value) {
        this.repo = repo;
        this.path = path;
        this.value = value;
    }

    @Override
    public void run() {
        // The value is stored before any listener runs, so a listener that reads repo.values sees
        // the reverted value.
        repo.values.put(path, value);
        List<Consumer<IndexedValue>> watchers = repo.listeners.get(path);
        // A path nobody watches has no list. The value is still stored.
        if (watchers != null) {
            for (Consumer<IndexedValue> watcher : watchers) {
                watcher.accept(value);
            }
        }
    }
}
