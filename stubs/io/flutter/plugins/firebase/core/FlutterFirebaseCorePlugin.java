// Stand-in for io.flutter.plugins.firebase.core's plugin: describes an app to Dart.
package io.flutter.plugins.firebase.core;

import com.google.android.gms.tasks.TaskCompletionSource;

import config.Request;

import java.util.HashMap;
import java.util.Map;

public class FlutterFirebaseCorePlugin {
    public static void n(FlutterFirebaseCorePlugin plugin, Request app, TaskCompletionSource<Object> tcs) {
        try {
            app.checkNotDeleted();
            Map<String, Object> description = new HashMap<>();
            description.put("name", app.name);
            tcs.setResult(description);
        } catch (Exception e) {
            tcs.setException(e);
        }
    }
}
