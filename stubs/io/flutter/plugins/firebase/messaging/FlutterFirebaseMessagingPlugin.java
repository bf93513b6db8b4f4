// Stand-in for io.flutter.plugins.firebase.messaging's plugin: runs a call and replies once.
package io.flutter.plugins.firebase.messaging;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.Map;

public class FlutterFirebaseMessagingPlugin {
    /** The call described by arguments has no result to report, so it replies with an empty map. */
    public static void p(FlutterFirebaseMessagingPlugin plugin, Map<?, ?> arguments, TaskCompletionSource<Object> tcs) {
        tcs.setResult(new HashMap<String, Object>());
    }
}
