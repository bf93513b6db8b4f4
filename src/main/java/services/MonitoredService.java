package services;

/** A watched service: when it was last active and whether it was found unresponsive. */
public class MonitoredService {
    /**
     * Volatile for a watcher on another thread; compare nanoTime values only by difference.
     */
    public volatile long lastActiveNanos = System.nanoTime();
    public volatile boolean unresponsive;
}
