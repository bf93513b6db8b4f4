package scheduling;

import sync.Sink;

// Runs a unit of work under a guard and returns its result.
public interface TaskExecutor {
    /**
     * Returns whatever the work returns, untyped.
     */
    Object execute(Sink work);
}
