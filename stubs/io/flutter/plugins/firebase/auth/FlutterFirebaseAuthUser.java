// Stand-in for io.flutter.plugins.firebase.auth's user calls: fetches the current user's ID token.
package io.flutter.plugins.firebase.auth;

import com.google.firebase.auth.FirebaseAuth;

import config.Request;

public class FlutterFirebaseAuthUser {
    /** Replies with the ID token of app's current user, or an error when nobody is signed in. */
    public static void F(GeneratedAndroidFirebaseAuth.AuthPigeonFirebaseApp app,
            GeneratedAndroidFirebaseAuth.Result result, Boolean forceRefresh) {
        FirebaseAuth auth;
        try {
            auth = FirebaseAuth.getInstance(Request.getInstance(app.appName));
        } catch (IllegalStateException e) {
            result.error(e);
            return;
        }
        if (auth.f == null) {
            result.error(new IllegalStateException("No user currently signed in"));
            return;
        }
        auth.n(auth.f, Boolean.TRUE.equals(forceRefresh)).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                result.success(task.getResult());
            } else {
                result.error(task.getException());
            }
        });
    }
}
