// Stand-in for io.flutter.plugins.firebase.auth's generated channel types.
package io.flutter.plugins.firebase.auth;

public class GeneratedAndroidFirebaseAuth {
    public static final class AuthPigeonFirebaseApp {
        public final String appName;

        public AuthPigeonFirebaseApp(String appName) {
            this.appName = appName;
        }
    }

    /** The reply of one call: exactly one of success or error. */
    public interface Result {
        void success(Object result);

        void error(Throwable error);
    }
}
