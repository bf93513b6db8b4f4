package scheduling;

// How long an upload job waits after an event is stored.
public final class SchedulerConfig {
    /**
     * In milliseconds; used as the job's minimum latency.
     */
    public final long delayMillis;

    public SchedulerConfig(long delayMillis) {
        this.delayMillis = delayMillis;
    }
}
