package app.dispatch;

import dispatch.DefaultScheduler;
import sync.Sink;
import transport.EventPayload;
import transport.TransportContext;

// Kind 0 (the only kind): stores the encoded event for its context and has the work scheduler
// schedule the upload. The runtime's guard runs it, so both happen in one store transaction.
public class ScheduleRunnable implements Sink {
    public final DefaultScheduler runtime;
    public final TransportContext context;
    public final EventPayload payload;

    /**
     * kind is accepted but not stored, since only one kind exists.
     */
    public ScheduleRunnable(DefaultScheduler runtime, TransportContext context, EventPayload payload, int kind) {
        this.runtime = runtime;
        this.context = context;
        this.payload = payload;
    }

    @Override
    public Object execute() {
        // Persisting comes before scheduling, so the scheduled upload finds the event already
        // stored.
        runtime.eventStore.persist(context, payload);
        runtime.workScheduler.schedule(context);
        return null;
    }
}
