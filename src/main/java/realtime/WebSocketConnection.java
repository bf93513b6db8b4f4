package realtime;

import app.database.core.DatabaseHelper;

import org.json.JSONException;
import org.json.JSONObject;

import socket.ConnectionTimer;
import socket.FrameBuffer;

/**
 * A socket whose messages may be split: a short numeric message announces how many frames the
 * next message has. Joined messages are parsed as JSON and handed to the owner.
 */
public class WebSocketConnection {
    public interface Owner {
        void onMessage(JSONObject message);

        void onDisconnect();
    }

    // Closed after this long without a message.
    private static final long IDLE_TIMEOUT_MILLIS = 45_000;

    /**
     * Set only by onClosed and never reset, so the owner hears of a disconnect once.
     */
    public boolean closed;
    // A FrameBuffer while frames are being collected, else null.
    public Object frameReader;
    // A DatabaseHelper logger.
    public Object logger;
    /**
     * Counts down by one per appended frame.
     */
    private int remainingFrames;
    private final Owner owner;
    private final ConnectionTimer timer;

    public WebSocketConnection(Owner owner, Object logger, ConnectionTimer timer) {
        this.owner = owner;
        this.logger = logger;
        this.timer = timer;
    }

    public void resetTimeout() {
        // Replaces any earlier timeout, so each call pushes the idle close 45 seconds out.
        timer.schedule(() -> onClosed(this), IDLE_TIMEOUT_MILLIS);
    }

    public void expectFrames(int n) {
        remainingFrames = n;
        // A fresh buffer per announcement discards any unfinished message.
        frameReader = new FrameBuffer();
    }

    public void appendFrame(String frame) {
        // Precondition: expectFrames was called; otherwise frameReader is null.
        FrameBuffer buffer = (FrameBuffer) frameReader;
        buffer.add(frame);
        // Example: after expectFrames(3) the third frame completes the message; with 0 or 1 the
        // first frame does.
        if (--remainingFrames > 0) {
            return;
        }
        // Cleared before parsing, so even a parse failure leaves no partial message behind.
        frameReader = null;
        String text = buffer.join();
        JSONObject message;
        try {
            message = new JSONObject(text);
        } catch (JSONException e) {
            ((DatabaseHelper) logger).logError("Error parsing frame: " + text, e);
            // Unparseable text closes the connection instead of reaching the owner.
            onClosed(this);
            return;
        }
        owner.onMessage(message);
    }

    public static void onClosed(WebSocketConnection c) {
        // Timeout and parse failure can both get here; the flag keeps the close to one.
        if (c.closed) {
            return;
        }
        c.closed = true;
        c.timer.cancel();
        c.owner.onDisconnect();
    }
}
