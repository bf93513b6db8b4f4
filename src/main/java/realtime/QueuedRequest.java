/*
 * Keeps a request's action, path, data and callback exactly as given, until PersistentConnection's
 * flush passes them to send once the state is Connected.
 */
package realtime;

import java.util.List;

/** A request held until the connection is up. */
public class QueuedRequest {
    public final String action;
    public final List<String> path;
    public final Object data;
    public final ReplyCallback callback;

    public QueuedRequest(String action, List<String> path, Object data, ReplyCallback callback) {
        this.action = action;
        this.path = path;
        this.data = data;
        this.callback = callback;
    }
}
