// Stand-in for the Flutter database plugin's channel API: decodes one channel reply.
package io.flutter.plugins.firebase.database;

import callbacks.ResultCallback;

import java.util.List;

public final class FirebaseDatabaseFlutterApi {
    /** An error sent back over the channel: code, message and optional details. */
    public static final class FlutterError extends RuntimeException {
        public final String code;
        public final Object details;

        public FlutterError(String code, String message, Object details) {
            super(message);
            this.code = code;
            this.details = details;
        }
    }

    /** A list of size > 1 is [code, message, details]; another list is success; no list means no connection. */
    public static void b(ResultCallback callback, String channelName, Object reply) {
        if (!(reply instanceof List)) {
            callback.error(new FlutterError("channel-error",
                    "Unable to establish connection on channel: '" + channelName + "'.", ""));
            return;
        }
        List list = (List) reply;
        if (list.size() > 1) {
            callback.error(new FlutterError((String) list.get(0), (String) list.get(1),
                    list.size() > 2 ? list.get(2) : null));
        } else {
            callback.success(null);
        }
    }
}
