package messaging.dispatch;

/**
 * Owner of a deferred step: d is its scheduler (a J.h) and a the step that A.b_2 kind 5 runs.
 */
public class m {
    public Object d;
    public Runnable a;
}
