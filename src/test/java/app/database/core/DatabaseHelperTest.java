/*
 * Covers several DatabaseHelper roles chosen by constructor and kind: building and checking
 * WebSocket handshakes, a sparse tree view over TreeNode, finding the nearest sibling from writes
 * and cache, prefixed logging, a toString builder, a run-loop platform with its fatal-error path,
 * and removing a pending entry once a task completes. Each test builds its own helpers, and the
 * logging and run-loop tests read recorded lines as arrays of level, tag and message.
 */
package app.database.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import com.google.android.gms.common.api.internal.E_2;
import com.google.android.gms.internal.firebase_auth_api.e;
import com.google.android.gms.tasks.TaskCompletionSource;
import config.Request;
import errors.SilentException;
import holders.Holder;
import java.net.URI;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import repo.Path;
import repo.TreeVisitor;
import repo.WriteTree;
import snapshot.*;
import utilities.RunLoopExecutor;
import utilities.TreeNode;
import websocket.HandshakeException;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
    static ChildKey k(String s) { return new ChildKey(s); }

    @Test
    public void handshakeRequestBytes() throws Exception {
        HashMap<String, String> h = new HashMap<>();
        h.put("Origin", "http://example.com");
        // The caller-supplied Host is dropped, and the Host line is taken from the URI instead,
        // with the port kept when given.
        h.put("Host", "evil");
        // Header order is the request line with path and query, then Host, Upgrade, Connection,
        // version 13, the given key and extra headers, ending with a blank line.
        assertEquals("GET /ws?v=2 HTTP/1.1\r\nHost: chat.example.com:8080\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Version: 13\r\nSec-WebSocket-Key: dGhlIHNhbXBsZSBub25jZQ==\r\nOrigin: http://example.com\r\n\r\n",
                new String(new DatabaseHelper(new URI("ws://chat.example.com:8080/ws?v=2"), h, "dGhlIHNhbXBsZSBub25jZQ==", 0).buildHandshake()));
        // With no extra headers and no port, Host is the bare host name and the path is /.
        assertEquals("GET / HTTP/1.1\r\nHost: h\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Version: 13\r\nSec-WebSocket-Key: k\r\n\r\n",
                new String(new DatabaseHelper(new URI("ws://h/"), new HashMap<>(), "k", 0).buildHandshake()));
    }

    @Test
    public void handshakeReplyChecks() {
        String p = "connection failed: ", m = p + "missing header field in server handshake: ";
        // Two-element rows give a status line and the expected error, and three-element rows give
        // the upgrade and connection values and the expected error, where null means no exception.
        // Only 101 passes, the upgrade value must be websocket in exact case, and a missing
        // Upgrade is reported before Connection is checked.
        String[][] cases = {{"HTTP/1.1 101 Switching Protocols", null}, {"HTTP/1.1 404 Not Found", p + "404 not found"},
                {"HTTP/1.1 407 x", p + "proxy authentication not supported"}, {"HTTP/1.1 200 OK", p + "unknown status code 200"},
                {"websocket", "upgrade", null}, {"WebSocket", "upgrade", m + "Upgrade"}, {"websocket", null, m + "Connection"}, {null, "x", m + "Upgrade"}};
        for (String[] c : cases) {
            HashMap<String, String> h = new HashMap<>();
            h.put("upgrade", c[0]);
            h.put("connection", c[1]);
            try {
                // The row length chooses which static check runs.
                if (c.length == 2) DatabaseHelper.checkStatusCode(c[0]); else DatabaseHelper.validateUpgradeHeaders(h);
                // Reaching this point means no exception was thrown, so the expected message must
                // be null.
                assertNull(c[c.length - 1]);
            } catch (HandshakeException x) { assertEquals(c[c.length - 1], x.getMessage()); }
        }
    }

    @Test
    public void sparseTree() {
        TreeNode rootTree = new TreeNode();
        // Kind 12 selects the sparse tree; this root has neither a name nor a parent.
        DatabaseHelper root = new DatabaseHelper(null, null, rootTree, 12);
        Path ab = new Path(k("a")).child(k("b"));
        DatabaseHelper n = root.subTree(ab);
        assertEquals(ab, n.getPath());
        assertEquals(Path.EMPTY, root.getPath());
        // Creating the subtree view adds no nodes to the backing tree; children only appear once
        // updateParents runs.
        assertTrue(rootTree.children.isEmpty());
        ((TreeNode) n.label).value = "v";
        // updateParents copies the new value up into the root tree, creating the a and b children
        // on the way.
        n.updateParents();
        assertEquals("v", rootTree.children.get(k("a")).children.get(k("b")).value);
        // toString indents each level by one tab, and the root prints <anon> for its missing name.
        assertEquals("<anon>\n\ta:\n\t\tb:\n\t\t\tvalue: v\n", root.toString());
        assertEquals("b\n\tvalue: v\n", n.toString());
        List<Object> seen = new ArrayList<>();
        E_2 visit = new E_2();
        visit.b = 5;
        visit.c = (TreeVisitor) (t, arg) -> seen.add(t.getPath() + "" + arg);
        // Traversal with true includes the root, so the paths /, /a and /a/b arrive in that order,
        // each with 5 appended.
        root.traverse(visit, true);
        assertEquals(Arrays.asList("/5", "/a5", "/a/b5"), seen);
        DatabaseHelper again = root.subTree(ab);
        ((TreeNode) again.label).value = null;
        again.updateParents();
        // Clearing the only value and updating parents prunes the whole now-empty chain from the
        // root.
        assertTrue(rootTree.children.isEmpty());
        // A name with no parent yields a one-segment path.
        assertEquals(new Path(k("k")), new DatabaseHelper(k("k"), null, new TreeNode(), 12).getPath());
        // A parent without a name makes getPath fail with an AssertionError.
        try { new DatabaseHelper(null, root, new TreeNode(), 12).getPath(); fail(); } catch (AssertionError expected) { }
    }

    @Test
    public void nearestSibling() {
        // Orders nodes by key string, so bb falls between b and c.
        NodeComparator cmp = (x, y) -> x.name.key.compareTo(y.name.key);
        java.util.function.Function<String, Node> node = ns -> {
            List<NamedNode> l = new ArrayList<>();
            for (String n : ns.split("")) if (!n.isEmpty()) l.add(new NamedNode(k(n), null));
            // Turns a string into a Node whose iterator yields one NamedNode per character; the
            // empty string yields none.
            return l::iterator;
        };
        e writes = new e(), cache = new e();
        WriteTree tree = new WriteTree();
        writes.b = tree;
        writes.c = new Path(k("p"));
        DatabaseHelper src = new DatabaseHelper(writes, cache, node.apply("abc"), 0);
        // Rows are the start key, the reverse flag and the expected result: forward gives the next
        // larger key, reverse the next smaller, and null past the end; a key absent from the node,
        // like bb, still finds its neighbours.
        Object[][] cases = {{"b", false, "c"}, {"b", true, "a"}, {"c", false, null}, {"bb", false, "c"}, {"bb", true, "b"}};
        for (Object[] c : cases) {
            NamedNode r = src.selectBestNode(cmp, new NamedNode(k((String) c[0]), null), (Boolean) c[1]);
            assertEquals(c[2], r == null ? null : r.name.key);
        }
        NamedNode b = new NamedNode(k("b"), null);
        // Once the helper's own node is cleared and cache holds no node, nothing is found.
        src.label = null;
        assertNull(src.selectBestNode(cmp, b, false));
        cache.node = node.apply("abd");
        // The result now comes from the node placed on cache, where d is the first key after b.
        assertEquals("d", src.selectBestNode(cmp, b, false).name.key);
        tree.writes.writes.put(new Path(k("p")).child(k("bb")), node.apply(""));
        // A write stored under p/bb is also a candidate and, being nearer than d, is chosen.
        assertEquals("bb", src.selectBestNode(cmp, b, false).name.key);
        tree.writes.writes.put(new Path(k("p")), node.apply("xyz"));
        cache.node = null;
        // A write at p itself supplies a full child list, which is used even with the cache
        // cleared, so y follows x.
        assertEquals("y", src.selectBestNode(cmp, new NamedNode(k("x"), null), false).name.key);
    }

    @Test
    public void logging() {
        E_2 sink = new E_2();
        // Messages get the prefix pc_0 and a dash, and the tag Persistence is passed through.
        DatabaseHelper log = new DatabaseHelper(sink, "Persistence", "pc_0", 0);
        assertEquals("pc_0 - Loaded 3 rows", log.formatMessage("Loaded %d rows", 3));
        // With no prefix and no arguments, the text is returned unformatted, so a lone percent
        // sign survives.
        assertEquals("100%", new DatabaseHelper(sink, "T", (String) null, 0).formatMessage("100%"));
        // With this level set, logging reports disabled and the warning is dropped, while info and
        // error are still recorded, as the three lines checked below show.
        sink.b = 2;
        assertFalse(log.isLoggingEnabled());
        log.logWarning("x=%s", null, "y");
        log.logInfo("ready");
        log.logError("fail", new IllegalStateException("boom"));
        sink.b = 1;
        assertTrue(log.isLoggingEnabled());
        log.logWarning("x=%s", new Exception("w"), "y");
        // Each line is level, tag and message, and a logged exception adds its stack trace after a
        // newline.
        assertEquals(3, sink.lines.size());
        assertArrayEquals(new Object[] {3, "Persistence", "pc_0 - ready"}, sink.lines.get(0));
        assertEquals(4, sink.lines.get(1)[0]);
        assertTrue(((String) sink.lines.get(1)[2]).startsWith("pc_0 - fail\njava.lang.IllegalStateException: boom\n\tat "));
        assertEquals(1, sink.lines.get(2)[0]);
        assertTrue(((String) sink.lines.get(2)[2]).startsWith("pc_0 - x=y\njava.lang.Exception: w\n\tat "));
    }

    @Test
    public void toStringBuilder() {
        DatabaseHelper h = new DatabaseHelper("Point", 18);
        assertEquals("Point{}", h.toString());
        // A named value prints as name=value, arrays print their contents at any depth, and a null
        // name prints the bare value.
        h.addValue(3, "x");
        h.addValue(new int[] {1, 2}, "ys");
        h.addValue(new Object[] {new int[] {4}, "s"}, "n");
        h.addValue(null, "z");
        h.addValue("free", null);
        assertEquals("Point{x=3, ys=[1, 2], n=[[4], s], z=null, free}", h.toString());
        // Kind 1 prints unnamed values taken from a chain of holders, separated by commas.
        DatabaseHelper t = new DatabaseHelper("TaskRunnable", 1);
        assertEquals("TaskRunnable{}", t.toString());
        ((Holder) t.extra).second = new Holder("cb", new Holder(new int[][] {{1}, {2}}, null));
        assertEquals("TaskRunnable{cb, [[1], [2]]}", t.toString());
    }

    @Test
    public void runLoopPlatform() {
        // A null app makes the constructor throw with the initializeApp message after logging
        // three entries under the FirebaseDatabase tag.
        try { new DatabaseHelper((Request) null); fail(); }
        catch (RuntimeException x) { assertEquals("You need to call FirebaseApp.initializeApp() before using Firebase Database.", x.getMessage()); }
        assertEquals(3, ShadowLog.getLogsForTag("FirebaseDatabase").size());
        Context ctx = RuntimeEnvironment.getApplication();
        DatabaseHelper p = new DatabaseHelper(Request.initializeApp(ctx, "db4"));
        // target holds the application context, and extra starts as an empty set.
        assertSame(ctx, p.target);
        assertEquals(new HashSet<>(), p.extra);
    }

    @Test
    public void runLoopFatalErrors() {
        DatabaseHelper platform = new DatabaseHelper(Request.initializeApp(RuntimeEnvironment.getApplication(), "db4"));
        Throwable[] errors = {new OutOfMemoryError(), new NoClassDefFoundError(), new SilentException("s"), new IllegalStateException()};
        String[] starts = {"Firebase Database encountered an OutOfMemoryError.", "A symbol that the Firebase Database SDK", "", "Uncaught exception in Firebase Database runloop"};
        for (int i = 0; i < errors.length; i++) {
            E_2 sink = new E_2();
            // Each round uses a fresh log sink and run loop, so recorded lines and shutdown state
            // start clean.
            DatabaseHelper loop = new DatabaseHelper(platform, new DatabaseHelper(sink, "RunLoop", "rl", 0));
            RunLoopExecutor ex = (RunLoopExecutor) loop.target;
            // The run-loop executor keeps idle threads for 3000 ms.
            assertEquals(3000, ex.getKeepAliveTime(java.util.concurrent.TimeUnit.MILLISECONDS));
            // Each error is logged at level 4 with an opening chosen by error type, the executor
            // is shut down, and the error is rethrown on the main looper wrapped in a
            // RuntimeException.
            loop.handleException(errors[i]);
            String msg = ((String) sink.lines.get(0)[2]).split("\n")[0];
            assertEquals(4, sink.lines.get(0)[0]);
            assertTrue(msg, msg.startsWith("rl - " + starts[i]));
            assertTrue(ex.isShutdown());
            try { shadowOf(Looper.getMainLooper()).idle(); fail(); }
            catch (RuntimeException x) {
                // substring(5) strips the "rl - " prefix, so the rethrown message matches the
                // first logged line.
                assertEquals(msg.substring(5), x.getMessage());
                assertSame(errors[i], x.getCause());
            }
        }
    }

    @Test
    public void pendingEntryCleanup() {
        // Both success and failure must remove the helper from PENDING, since the helper is
        // registered as the task's completion listener.
        for (boolean ok : new boolean[] {true, false}) {
            DatabaseHelper d = new DatabaseHelper(0);
            WriterRegistryHolder.PENDING.add(d);
            TaskCompletionSource<Object> s = new TaskCompletionSource<>();
            s.getTask().addOnCompleteListener(d);
            assertTrue(WriterRegistryHolder.PENDING.contains(d));
            if (ok) s.setResult(1); else s.setException(new Exception());
            assertFalse(WriterRegistryHolder.PENDING.contains(d));
        }
    }
}
