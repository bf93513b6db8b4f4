package callbacks;

// A callback handed along with a scheduled event.
public interface Callback {
}
