package events;

// An event carrying its payload.
public class Event {
    /**
     * Fixed at construction and holds whatever the creator passed, possibly null.
     */
    public final Object payload;

    public Event(Object payload) {
        this.payload = payload;
    }
}
