package transport;

import clock.ClockComponent;
import dispatch.EventScheduler;
import scheduling.Uploader;
import scheduling.WorkInitializer;

// The parts an event sender needs: the two clocks, the scheduler, the uploader and the initializer.
public final class EventRuntime {
    public final ClockComponent eventClock;
    public final ClockComponent uptimeClock;
    public final EventScheduler scheduler;
    public final Uploader uploader;
    public final WorkInitializer initializer;

    /**
     * Each part is stored as given with no null check, so the uploader and initializer may be null
     * where only the scheduler is used.
     */
    public EventRuntime(ClockComponent eventClock, ClockComponent uptimeClock, EventScheduler scheduler,
            Uploader uploader, WorkInitializer initializer) {
        this.eventClock = eventClock;
        this.uptimeClock = uptimeClock;
        this.scheduler = scheduler;
        this.uploader = uploader;
        this.initializer = initializer;
    }
}
