// Stand-in for the Flutter plugin's auth state stream handler: its state, event map and event sink.
package io.flutter.plugins.firebase.auth;

import java.util.HashMap;

public class a_2 {
    public Object a;
    public HashMap b;
    // An EventChannel.EventSink.
    public Object c;

    public a_2(Object a, HashMap b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
