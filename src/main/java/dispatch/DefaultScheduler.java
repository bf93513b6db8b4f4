package dispatch;

import backends.TransportFactory;

import java.util.Map;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

import scheduling.JobScheduler;
import scheduling.TaskExecutor;
import storage.EventStore;

// Sends events: the executor runs each hand-off, the backend registry encodes, and the guard runs
// the store-and-schedule step against the event store and the work scheduler.
public class DefaultScheduler implements EventScheduler {
    /**
     * One logger shared by all instances and named after the class.
     */
    public static final Logger logger = Logger.getLogger(DefaultScheduler.class.getName());

    public final Executor executor;
    public final Map<String, TransportFactory> backendRegistry;
    /**
     * This is the guard named in the class comment, which runs the store-and-schedule step.
     */
    public final TaskExecutor scheduler;
    public final EventStore eventStore;
    public final JobScheduler workScheduler;

    public DefaultScheduler(Executor executor, Map<String, TransportFactory> backendRegistry, TaskExecutor scheduler,
            EventStore eventStore, JobScheduler workScheduler) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        // scheduler and eventStore can be the same object; EventSchedulerProvider passes its store
        // for both.
        this.scheduler = scheduler;
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
    }
}
