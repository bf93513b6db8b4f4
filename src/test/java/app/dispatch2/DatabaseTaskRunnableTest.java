/*
 * Tests TaskRunnable kinds used by a realtime database client: web socket frame handling, socket
 * errors, the connection timer, on-disconnect cancellation, transaction and write completion, and
 * event raising. The WebSocketConnection's owner appends each message, or the text closed on
 * disconnect, to got. The DatabaseHelper writes log lines into sink, which the tests inspect. The
 * scheduled executor backs the timer.
 */
package app.dispatch2;

import static org.junit.Assert.*;

import app.database.core.DatabaseHelper;
import com.google.android.gms.common.api.internal.E_2;
import com.google.android.gms.internal.firebase_auth_api.e;
import database.*;
import dbapi.DbError;
import dbapi.Snapshot;
import events.IndexedValue;
import holders.Holder;
import java.io.EOFException;
import java.io.IOException;
import java.util.*;
import java.util.concurrent.*;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import realtime.*;
import repo.Path;
import snapshot.ChildKey;
import socket.ConnectionTimer;
import socketerrors.WebSocketFailure;
import writes.TaskHolder;
import writes.WriteCompletion;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTaskRunnableTest {
    final List<Object> got = new ArrayList<>();
    final E_2 sink = new E_2();
    final ScheduledExecutorService ex = Executors.newSingleThreadScheduledExecutor();
    final ConnectionTimer timer = new ConnectionTimer(ex);
    final WebSocketConnection conn = new WebSocketConnection(new WebSocketConnection.Owner() {
        public void onMessage(JSONObject m) { got.add(m.toString()); }
        public void onDisconnect() { got.add("closed"); }
    }, new DatabaseHelper(sink, "WebSocket", "ws", 0), timer);
    final Holder h = new Holder(null, conn);
    final Path ab = new Path(new ChildKey("a")).child(new ChildKey("b"));

    /**
     * Shuts the executor down so an armed timeout cannot outlive the test.
     */
    @After
    public void stop() { ex.shutdownNow(); }

    @Test
    public void frames() {
        // A numeric message of 3 starts a frame reader and arms the timeout without delivering
        // anything.
        new TaskRunnable(15, "3", h).run();
        assertNotNull(conn.frameReader);
        assertNotNull(timer.timeoutFuture);
        assertTrue(got.isEmpty());
        conn.frameReader = null;
        // Each case lists the messages to send, with the expected delivered value last. 0 delivers
        // nothing, whole JSON is passed on as is, 2 followed by two fragments yields one joined
        // object, and non-JSON text closes the connection.
        String[][] cases = {{"0"}, {"{}", "{}"}, {"{\"t\":\"d\"}", "{\"t\":\"d\"}"}, {"2", "{\"a\":", "1}", "{\"a\":1}"}, {"abc", "closed"}};
        for (String[] c : cases) {
            got.clear();
            // The loop sends all but the last element. A one-element case such as {"0"} sends its
            // only element and expects nothing.
            for (int i = 0; i < Math.max(1, c.length - 1); i++) new TaskRunnable(15, c[i], h).run();
            assertEquals(c[0], c.length == 1 ? Collections.emptyList() : Collections.singletonList(c[c.length - 1]), got);
            assertNull(conn.frameReader);
        }
        // Once the connection is closed, a new numeric message sets up neither a reader nor a
        // timeout.
        new TaskRunnable(15, "3", h).run();
        assertNull(conn.frameReader);
        assertNull(timer.timeoutFuture);
    }

    @Test
    public void socketError() {
        sink.b = 1;
        new TaskRunnable(16, new WebSocketFailure("f", new EOFException()), h).run();
        // An EOF cause is logged with the fixed EOF text and closes the connection.
        assertArrayEquals(new Object[] {1, "WebSocket", "ws - WebSocket reached EOF."}, sink.lines.get(0));
        assertEquals(Arrays.asList("closed"), got);
        // Resetting closed lets the second error close the connection again. A plain IOException
        // logs the failure's own description instead.
        conn.closed = false;
        new TaskRunnable(16, new WebSocketFailure("f", new IOException()), h).run();
        assertTrue(((String) sink.lines.get(1)[2]).startsWith("ws - WebSocket error.\nsocketerrors.WebSocketFailure: f"));
        assertEquals(Arrays.asList("closed", "closed"), got);
    }

    @Test
    public void retryTimer() {
        timer.schedule(() -> { }, 60_000);
        // Kind 17 cancels the pending timeout and runs the given task.
        new TaskRunnable(17, (Runnable) () -> got.add("ran"), timer).run();
        assertNull(timer.timeoutFuture);
        assertEquals(Arrays.asList("ran"), got);
    }

    @Test
    public void cancelOnDisconnect() {
        PersistentConnection pc = new PersistentConnection(got::add);
        Repo repo = new Repo(pc, Runnable::run);
        WriteCompletion w = new WriteCompletion();
        // While not connected, the request is queued as action oc with the path split into
        // segments, and nothing is sent.
        new TaskRunnable(13, new TaskHolder(w), new Holder(repo, ab)).run();
        assertTrue(got.isEmpty());
        QueuedRequest q = pc.outstanding.get(0);
        assertEquals("oc", q.action);
        assertEquals(Arrays.asList("a", "b"), q.path);
        assertSame(w, ((ListenCallback) q.callback).completion);
        assertEquals(ab, ((ListenCallback) q.callback).path);
        pc.state = ConnectionState.Connected;
        // On connecting, the queued request and the new one are both sent. The first map carries
        // the path and null data under b.
        new TaskRunnable(13, new TaskHolder(new WriteCompletion()), new Holder(repo, ab)).run();
        assertTrue(pc.outstanding.isEmpty());
        assertEquals(2, got.size());
        assertEquals("{p=a/b, d=null}", ((Map<?, ?>) got.get(0)).get("b").toString());
        assertEquals("oc", ((Map<?, ?>) got.get(1)).get("a"));
        repo.onDisconnect.put(ab, 1);
        // A reply to request 1 clears the path from onDisconnect and completes the first write
        // successfully.
        pc.onReply(1, "ok", null);
        assertTrue(repo.onDisconnect.isEmpty());
        assertTrue(w.source.getTask().isSuccessful());
    }

    @Test
    public void transactionsAndWrites() {
        TransactionData tx = new TransactionData((err, ok, snap) -> got.add(err + " " + ok + " " + snap), ab, "cur");
        Snapshot snap = new Snapshot(1);
        DbError err = new DbError("Permission denied");
        // Kind 22 reports success with the snapshot; kind 24 reports the error with no snapshot.
        new TaskRunnable(22, tx, snap).run();
        new TaskRunnable(24, tx, err).run();
        assertEquals(Arrays.asList("null true " + snap, err + " false null"), got);
        got.clear();
        Repo repo = new Repo(null, got::add);
        // Kind 23 posts a RevertTask to the repo's executor, carrying the repo, the path and the
        // current value wrapped as an IndexedValue.
        new TaskRunnable(23, tx, repo).run();
        RevertTask r = (RevertTask) got.get(0);
        assertSame(repo, r.repo);
        assertSame(ab, r.path);
        assertEquals(IndexedValue.from("cur"), r.value);
        WriteCompletion ok = new WriteCompletion(), bad = new WriteCompletion();
        // A null error completes the write with a null result; a DbError fails it with a
        // DbException.
        new TaskRunnable(ok, null, null).run();
        new TaskRunnable(bad, err, null).run();
        assertNull(ok.source.getTask().getResult());
        assertEquals("dbapi.DbException: Firebase Database error: Permission denied", bad.source.getTask().getException().toString());
    }

    @Test
    public void raiseEvents() {
        e raiser = new e();
        raiser.b = new DatabaseHelper(sink, "EventRaiser", (String) null, 0);
        Event e1 = () -> got.add("e1@" + sink.lines.size()), e2 = () -> got.add("e2@" + sink.lines.size());
        // With sink.b at 2, nothing is logged before the events run. At 1, each event is logged
        // before it runs, which is why the second pass sees counts of 1 and 2.
        sink.b = 2;
        new TaskRunnable(26, new ArrayList<>(Arrays.asList(e1, e2)), raiser).run();
        sink.b = 1;
        new TaskRunnable(26, new ArrayList<>(Arrays.asList(e1, e2)), raiser).run();
        assertEquals(Arrays.asList("e1@0", "e2@0", "e1@1", "e2@2"), got);
        assertEquals("Raising " + e1, sink.lines.get(0)[2]);
        assertArrayEquals(new Object[] {1, "EventRaiser", "Raising " + e2}, sink.lines.get(1));
    }
}
