package repo;

// The pending (not yet acknowledged) writes.
public class WriteTree {
    /**
     * Starts empty, and applying an empty write returns the node's children unchanged.
     */
    public CompoundWrite writes = new CompoundWrite();
}
