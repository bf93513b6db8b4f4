// Stand-in for the Flutter plugin's ID token stream: sends the current user to the event sink.
package io.flutter.plugins.firebase.auth;

import com.google.firebase.auth.FirebaseAuth;

import java.util.HashMap;

public class IdTokenChannelStreamHandler {
    public static void a(Object state, HashMap event, Object sink, FirebaseAuth auth) {
        AuthStateChannelStreamHandler.a(state, event, sink, auth);
    }
}
