// Stand-in for the media3 DRM session event listener and the dispatcher that calls it.
package androidx.media3.exoplayer.drm;

public interface DrmSessionEventListener {
    default void onDrmSessionManagerError(int windowIndex, Object mediaPeriodId, Exception error) {
    }

    default void onDrmKeysLoaded(int windowIndex, Object mediaPeriodId, KeyRequestInfo info) {
    }

    /**
     * Keeps no listener list, unlike the library's dispatcher, which holds listener-handler pairs;
     * here each call takes the listener as an argument.
     */
    final class EventDispatcher {
        public final int windowIndex;
        public final Object mediaPeriodId;

        public EventDispatcher(int windowIndex, Object mediaPeriodId) {
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
        }

        public static void d(EventDispatcher d, DrmSessionEventListener listener, Exception error) {
            listener.onDrmSessionManagerError(d.windowIndex, d.mediaPeriodId, error);
        }

        public static void f(EventDispatcher d, DrmSessionEventListener listener, KeyRequestInfo info) {
            listener.onDrmKeysLoaded(d.windowIndex, d.mediaPeriodId, info);
        }
    }
}
