package app.channels;

import android.os.Handler;
import android.os.Looper;

import app.dispatch.DispatchRunnable;

import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

/**
 * Sends channel events to Dart over a method channel, always on the main thread.
 */
public class ChannelEventSink {
    public final MethodChannel methodChannel;

    public ChannelEventSink(MethodChannel methodChannel) {
        this.methodChannel = methodChannel;
    }

    /** Invokes method with args on the main thread: at once when already there, else posted. */
    public void emit(Map<String, ?> args, String method) {
        DispatchRunnable call = new DispatchRunnable(this, method, args, 1);
        // On the main thread the call runs inline, so the event is delivered before emit returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            call.run();
        } else {
            // Posts from one thread to the main looper run in the order they were posted.
            new Handler(Looper.getMainLooper()).post(call);
        }
    }
}
