// Stand-in for io.flutter.plugin.common's method channel: records each call made to Dart.
package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.List;

public class MethodChannel {
    public final String name;
    /** Each call as {method, arguments}. */
    public final List<Object[]> invocations = new ArrayList<>();

    public MethodChannel(String name) {
        this.name = name;
    }

    /**
     * Only records the call, unlike Flutter, which sends it to Dart.
     */
    public void invokeMethod(String method, Object arguments) {
        synchronized (invocations) {
            invocations.add(new Object[] {method, arguments});
        }
    }
}
