package clock;

import android.os.SystemClock;

import inject.ValueProvider;
import scheduling.SchedulerConfig;

// Kind 7 reads the wall clock and kind 6 the uptime clock; as a provider it gives the scheduler
// config.
public class ClockComponent implements ValueProvider {
    static final long UPLOAD_DELAY_MILLIS = 30000;

    private final int kind;
    private SchedulerConfig config;

    public ClockComponent(int kind) {
        this.kind = kind;
    }

    public long getTime() {
        // Every kind other than 7, not only 6, reads the uptime clock.
        return kind == 7 ? System.currentTimeMillis() : SystemClock.elapsedRealtime();
    }

    // Built once, so every caller gets the same config.
    @Override
    public synchronized Object get() {
        // Being synchronized makes the check and the build atomic, so only one config is ever
        // created.
        if (config == null) {
            config = new SchedulerConfig(UPLOAD_DELAY_MILLIS);
        }
        return config;
    }
}
