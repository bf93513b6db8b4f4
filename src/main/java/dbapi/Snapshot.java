package dbapi;

/** The data a finished transaction left behind. */
public class Snapshot {
    /**
     * Fixed at construction; the snapshot never changes afterward.
     */
    public final Object value;

    public Snapshot(Object value) {
        this.value = value;
    }
}
