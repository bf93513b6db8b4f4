/*
 * Runs a local HTTP server that records the method, headers and body of each request to /auth and
 * answers with the status and reply held in static fields. Each test sets status and reply before
 * calling DatabaseHelper.httpPost, then checks what was sent and what came back or was thrown as
 * SubscriptionError. Because the state is static and shared, every test must set both fields
 * before posting.
 */
package app.database.core;

import static org.junit.Assert.*;

import auth.SubscriptionError;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import org.junit.*;

public class ChannelAuthTest {
    static HttpServer server;
    static String url, body, method, reply;
    static Headers headers;
    static int status;

    @BeforeClass
    public static void start() throws IOException {
        // Port 0 lets the system pick a free port, and the real port is read back to build url.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/auth", x -> {
            method = x.getRequestMethod();
            headers = x.getRequestHeaders();
            body = new String(x.getRequestBody().readAllBytes());
            // Reply and status are read at request time, so whatever a test set last is what the
            // server sends.
            byte[] out = reply.getBytes();
            x.sendResponseHeaders(status, out.length);
            x.getResponseBody().write(out);
            x.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/auth";
    }

    @AfterClass
    public static void stop() { server.stop(0); }

    @Test
    public void postsFormWithMergedHeadersAndReturnsBody() {
        var a = new DatabaseHelper(url, 10);
        ((HashMap<String, String>) a.extra).put("X-Key", "k1");
        ((HashMap<String, String>) ((DatabaseHelper) a.label).extra).put("foo", "a b");
        status = 200;
        reply = "{\"auth\":\"key:sig\"}";
        assertEquals(reply, a.httpPost("private-chat", "1234.5678"));
        assertEquals("POST", method);
        // Form order is socket_id, then channel_name, then extra parameters, with spaces encoded
        // as plus signs.
        assertEquals("socket_id=1234.5678&channel_name=private-chat&foo=a+b", body);
        assertEquals("application/x-www-form-urlencoded", headers.getFirst("Content-Type"));
        assertEquals("UTF-8", headers.getFirst("charset"));
        assertEquals("k1", headers.getFirst("X-Key"));
    }

    @Test
    public void replyCodes() {
        // Each row is a status, the body the server sends and the expected result: 201 returns the
        // body with its line break dropped, 302 gives a SubscriptionError whose message is the
        // body, and 403 gives one caused by an IOException.
        Object[][] cases = {{201, "line1\nline2", "line1line2"}, {302, "moved", "!moved"}, {403, "no", "!IOException"}};
        for (Object[] c : cases) {
            status = (Integer) c[0];
            reply = (String) c[1];
            String got;
            try {
                got = new DatabaseHelper(url, 10).httpPost(null, "a b");
            } catch (SubscriptionError e) {
                // Marks a failure with ! followed by the cause's simple class name, or by the
                // error message when there is no cause.
                got = "!" + (e.getCause() == null ? e.getMessage() : e.getCause().getClass().getSimpleName());
            }
            assertEquals(c[2], got);
            // A null channel name leaves channel_name out of the form entirely.
            assertEquals("socket_id=a+b", body);
        }
    }

    @Test
    public void unparseableUrlIsRejected() {
        assertEquals("Could not parse channel authorization end point into a valid URL",
                assertThrows(IllegalArgumentException.class, () -> new DatabaseHelper("not a url", 10)).getMessage());
    }
}
