package common;

/**
 * Event payload announcing that the data-collection flag changed.
 */
public final class DataCollectionChange {
    /**
     * The new flag value, fixed when the event is built.
     */
    public final int value;

    public DataCollectionChange(int value) {
        this.value = value;
    }
}
