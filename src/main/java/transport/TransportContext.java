package transport;

import events.Priority;

// Where an event goes: the backend's name, the backend's extras and the upload priority.
public final class TransportContext {
    public final String backendName;
    public final byte[] extras;
    public final Priority priority;

    /**
     * The extras array is kept by reference, not copied, and may be null.
     */
    public TransportContext(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }
}
