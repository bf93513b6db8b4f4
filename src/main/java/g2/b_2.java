package g2;

import io.flutter.plugin.common.EventChannel;

/**
 * Connectivity listener that pushes the current status to the event sink b.
 */
public class b_2 {
    public final a_2 a;
    public final EventChannel.EventSink b;

    public b_2(a_2 a, EventChannel.EventSink b) {
        this.a = a;
        this.b = b;
    }
}
