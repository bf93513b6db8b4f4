package listeners;

import app.results.ResultSink;

import java.util.concurrent.Executor;

/** A registered token listener and the executor it is called on. */
public class ListenerEntry {
    public final ResultSink sink;
    /**
     * Pairs each sink with its executor. Both are fixed at construction.
     */
    public final Executor executor;

    public ListenerEntry(ResultSink sink, Executor executor) {
        this.sink = sink;
        this.executor = executor;
    }
}
