package monitoring;

import services.MonitoredService;

/** Run as TaskRunnable kind 10 every interval: checks the active service and flags it when it has been idle too long. */
public class ServiceMonitor {
    /**
     * volatile, so a check sees the latest active service without taking the lock.
     */
    public volatile MonitoredService activeService;
    public final Object lock = new Object();
    // Nanoseconds between checks.
    public long interval;

    public ServiceMonitor(long interval) {
        this.interval = interval;
    }

    // A service whose last activity is before the deadline counts as unresponsive.
    public static void check(ServiceMonitor monitor, MonitoredService service, long deadlineNanos) {
        // Comparing the difference keeps the check correct even when nanoTime values wrap around.
        if (service != null && service.lastActiveNanos - deadlineNanos < 0) {
            service.unresponsive = true;
        }
    }
}
