package messaging.dispatch;

/**
 * Owner of a deferred step: scheduler is its threads.TaskScheduler and step the work that
 * callbacks.DeferredCallback kind 5 runs.
 */
public class DeferredStep {
    public Object scheduler;
    public Runnable step;
}
