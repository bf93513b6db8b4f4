/*
 * Pairs a long timestamp with a Payload value, both set once at construction.
 */
package app.model;

public final class TimedValue {
    public final long timestamp;
    public final Payload value;

    public TimedValue(long timestamp, Payload value) {
        this.timestamp = timestamp;
        this.value = value;
    }
}
