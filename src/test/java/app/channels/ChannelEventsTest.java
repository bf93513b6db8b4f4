/*
 * Drives DispatchTask and TaskRunnable kinds against a ChannelEventSink and reads back what
 * reached the MethodChannel. calls() flattens each recorded invocation into one string, so each
 * test compares a single value. An event raised on a worker thread is only delivered once the main
 * Looper is idled.
 */
package app.channels;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.dispatch2.DispatchTask;
import app.messages.ChannelEvent;
import app.subscriptions.SubscriptionHolder;
import app.websocket.WebSocketListener;
import auth.SubscriptionError;
import io.flutter.plugin.common.MethodChannel;
import java.io.IOException;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChannelEventsTest {
    final MethodChannel ch = new MethodChannel("pusher");
    final ChannelEventSink sink = new ChannelEventSink(ch);

    /**
     * Appends the first two entries of each recorded invocation, the method name and its argument,
     * followed by a semicolon.
     */
    String calls() {
        StringBuilder b = new StringBuilder();
        for (Object[] c : ch.invocations) b.append(c[0]).append(c[1]).append(';');
        return b.toString();
    }

    @Test
    public void channelEventFromWorkerIsPostedToMainLooper() throws Exception {
        Thread t = new Thread(new DispatchTask(6, sink, new ChannelEvent("private-chat", "message", "u1", "{\"t\":\"hi\"}")));
        t.start();
        t.join();
        // Nothing is delivered yet because the worker only posted to the main looper, which
        // Robolectric holds until idle() runs.
        assertEquals("", calls());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("onEvent{channelName=private-chat, eventName=message, userId=u1, data={\"t\":\"hi\"}};", calls());
    }

    @Test
    public void subscriptionErrorIsSent() {
        new DispatchTask(7, new SubscriptionHolder(sink), new SubscriptionError("Unauthorized")).run();
        assertEquals("onSubscriptionError{message=Unauthorized, error=auth.SubscriptionError: Unauthorized};", calls());
    }

    @Test
    public void subscriptionSucceededSkipsPresenceChannels() {
        // The third name differs from the presence prefix only in case, and the expected output
        // shows it is still sent; only the lower-case presence- channel is skipped.
        for (String name : new String[] {"private-orders", "presence-lobby", "Presence-x"})
            new messaging.dispatch.TaskRunnable(new SubscribedChannel(name, sink), 3).run();
        assertEquals("onEvent{channelName=private-orders, eventName=pusher:subscription_succeeded, data={}};"
                + "onEvent{channelName=Presence-x, eventName=pusher:subscription_succeeded, data={}};", calls());
    }

    @Test
    public void websocketFailureIsReported() {
        var got = new ArrayList<>();
        var ex = new IOException("x");
        // The lambda records the exception, message and third argument passed to the listener; the
        // expected list shows a fixed message and a null third value.
        new DispatchTask(11, (WebSocketListener) (e, m, c) -> got.addAll(Arrays.asList(e, m, c)), ex).run();
        assertEquals(Arrays.asList(ex, "An exception was thrown by the websocket", null), got);
    }
}
