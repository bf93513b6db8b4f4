// Stand-in for the Flutter plugin's ID token stream handler: its state, event map and event sink.
package io.flutter.plugins.firebase.auth;

import authstate.IdTokenListener;

import java.util.HashMap;

public class k implements IdTokenListener {
    public Object a;
    public HashMap b;
    // An EventChannel.EventSink.
    public Object c;

    public k(Object a, HashMap b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
