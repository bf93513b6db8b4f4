package scheduling;

// The runtime's start-up work; the runtime only carries it.
public class WorkInitializer {
}
