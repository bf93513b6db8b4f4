package messaging.dispatch;

import threads.TaskScheduler;

/**
 * Owner of a deferred step: scheduler queues it, and step is the work that
 * callbacks.DeferredCallback kind 5 runs.
 */
public class DeferredStep {
    public TaskScheduler scheduler;
    /**
     * Not final; both fields are set after construction.
     */
    public Runnable step;
}
