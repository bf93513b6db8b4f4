package database;

import events.IndexedValue;

import realtime.PersistentConnection;

import repo.Path;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

/** One database: its server connection, its run loop and the local state kept by path. */
public class Repo {
    /**
     * Not final, so the connection can be replaced after construction.
     */
    public PersistentConnection connection;
    private final Executor runLoop;
    // Writes the server applies when this client disconnects, by path.
    public final Map<Path, Object> onDisconnect = new ConcurrentHashMap<>();
    // The local value at a path and the listeners that watch it.
    public final Map<Path, IndexedValue> values = new ConcurrentHashMap<>();
    /**
     * Concurrent maps allow access from several threads. The lists inside them are not guarded by
     * the map.
     */
    public final Map<Path, List<Consumer<IndexedValue>>> listeners = new ConcurrentHashMap<>();

    public Repo(PersistentConnection connection, Executor runLoop) {
        this.connection = connection;
        this.runLoop = runLoop;
    }

    /**
     * Hands r to the run loop; that executor decides when and on which thread it runs.
     */
    public void scheduleNow(Runnable r) {
        runLoop.execute(r);
    }
}
