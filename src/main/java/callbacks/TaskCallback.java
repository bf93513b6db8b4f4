package callbacks;

// A schedule callback; kind 1 is the one logEvent passes.
public class TaskCallback implements Callback {
    public TaskCallback(int kind) {
    }
}
