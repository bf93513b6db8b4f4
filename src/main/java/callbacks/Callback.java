package callbacks;

// A callback handed along with a scheduled event.
public interface Callback {
    // Called once the event is scheduled, with null, or with the error that stopped it.
    void onSchedule(Exception error);
}
