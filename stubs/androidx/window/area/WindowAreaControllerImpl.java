// Stand-in for androidx.window.area's controller on a device without window-area hardware.
package androidx.window.area;

public class WindowAreaControllerImpl {
    static final String UNAVAILABLE = "The WindowArea feature is currently not available to be entered";

    public static void b(WindowAreaPresentationSessionCallback cb) {
        cb.onSessionEnded(new IllegalStateException(UNAVAILABLE));
    }

    public static void a(WindowAreaSessionCallback cb) {
        cb.onSessionEnded(new IllegalStateException(UNAVAILABLE));
    }

    // Reports the rear-display session state to the app's callback.
    public static class RearDisplaySessionConsumer {
        public final WindowAreaSessionCallback appCallback;
        public Object session;

        public RearDisplaySessionConsumer(WindowAreaSessionCallback appCallback) {
            this.appCallback = appCallback;
        }

        public static void b(RearDisplaySessionConsumer c) {
            if (c.session != null) {
                c.appCallback.onSessionStarted(c.session);
            } else {
                c.appCallback.onSessionEnded(null);
            }
        }
    }
}
