package realtime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The client side of the server connection: numbered requests go out as
 * {"r": number, "a": action, "b": {"p": path, "d": data}}, and each reply goes to its callback.
 */
public class PersistentConnection {
    public ConnectionState state = ConnectionState.Disconnected;
    // Requests made while not connected, sent in order by flush.
    public final List<QueuedRequest> outstanding = new ArrayList<>();
    private final Consumer<Map<String, Object>> out;
    private final Map<Long, ReplyCallback> replies = new HashMap<>();
    /**
     * Starts at 0 and rises by one per send, under this object's lock, so two sends never share a
     * number.
     */
    private long nextRequest;

    public PersistentConnection(Consumer<Map<String, Object>> out) {
        this.out = out;
    }

    public synchronized void send(String action, List<String> path, Object data, ReplyCallback cb) {
        long number = nextRequest++;
        Map<String, Object> body = new HashMap<>();
        body.put("p", String.join("/", path));
        body.put("d", data);
        Map<String, Object> request = new HashMap<>();
        request.put("r", number);
        request.put("a", action);
        request.put("b", body);
        // Registered before the request goes out, so even an immediate reply finds its callback.
        replies.put(number, cb);
        out.accept(request);
    }

    // The server's reply to request number.
    public void onReply(long number, String status, String errorMessage) {
        ReplyCallback cb;
        // Only the removal is locked; the callback runs after the lock is released.
        synchronized (this) {
            cb = replies.remove(number);
        }
        // A second reply for the same number finds no callback and is dropped.
        if (cb != null) {
            cb.onResult(status, errorMessage);
        }
    }

    public synchronized void flush() {
        // While not connected nothing is sent or dropped; outstanding stays as it is.
        if (state != ConnectionState.Connected) {
            return;
        }
        // Only the snapshot is sent; anything added to outstanding while sending waits for the
        // next flush.
        List<QueuedRequest> queued = new ArrayList<>(outstanding);
        outstanding.clear();
        for (QueuedRequest request : queued) {
            send(request.action, request.path, request.data, request.callback);
        }
    }
}
