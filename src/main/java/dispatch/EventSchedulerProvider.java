/*
 * Holds the parts a DefaultScheduler needs and hands out the one it builds from them; every later
 * call returns that cached instance.
 */
package dispatch;

import backends.TransportFactory;

import java.util.Map;
import java.util.concurrent.Executor;

import inject.ValueProvider;
import persistence.TaskExecutor;
import scheduling.JobScheduler;

// Provides one DefaultScheduler, built on first use. The SQLite store is both its guard and its
// event store.
public class EventSchedulerProvider implements ValueProvider {
    private final Executor executor;
    private final Map<String, TransportFactory> backendRegistry;
    private final TaskExecutor store;
    private final JobScheduler workScheduler;
    private DefaultScheduler scheduler;

    public EventSchedulerProvider(Executor executor, Map<String, TransportFactory> backendRegistry, TaskExecutor store,
            JobScheduler workScheduler) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.store = store;
        this.workScheduler = workScheduler;
    }

    /**
     * Synchronized so two first calls cannot each build a scheduler.
     */
    @Override
    public synchronized Object get() {
        if (scheduler == null) {
            // persistence.TaskExecutor implements both scheduling.TaskExecutor and EventStore,
            // which is what lets the one store object fill both parameters.
            scheduler = new DefaultScheduler(executor, backendRegistry, store, store, workScheduler);
        }
        return scheduler;
    }
}
