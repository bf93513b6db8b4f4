package app.events;

/**
 * Callback contract for receiving scheduled runnable events.
 */
public interface EventListener {
    void onEvent(ScheduleRunnable scheduleRunnable);
}
