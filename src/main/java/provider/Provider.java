package provider;

import config.Request;

import java.util.concurrent.Executor;

/**
 * A component built from the app request and its background and blocking executors.
 */
public final class Provider {
    public final Request request;
    public final Executor backgroundExecutor;
    public final Executor blockingExecutor;

    /**
     * Stores the three arguments as given, none checked for null; the fields never change
     * afterwards.
     */
    public Provider(Request request, Executor backgroundExecutor, Executor blockingExecutor) {
        this.request = request;
        this.backgroundExecutor = backgroundExecutor;
        this.blockingExecutor = blockingExecutor;
    }
}
