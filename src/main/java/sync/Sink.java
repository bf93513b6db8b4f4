package sync;

// A unit of work that runs as one critical section and returns its result.
public interface Sink {
    /**
     * Its result is untyped; whoever runs it decides the cast.
     */
    Object execute();
}
