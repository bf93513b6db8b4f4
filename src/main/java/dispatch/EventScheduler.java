package dispatch;

// Takes events for sending; DefaultScheduler is the implementation.
public interface EventScheduler {
}
