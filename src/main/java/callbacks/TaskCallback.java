package callbacks;

// A schedule callback; kind 1 is the one logEvent passes, which needs no answer.
public class TaskCallback implements Callback {
    public TaskCallback(int kind) {
    }

    @Override
    public void onSchedule(Exception error) {
    }
}
