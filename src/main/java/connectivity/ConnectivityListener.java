package connectivity;

import io.flutter.plugin.common.EventChannel;

/**
 * Connectivity listener that pushes the current status to the event sink.
 */
public class ConnectivityListener {
    public final Connectivity connectivity;
    /**
     * Where statuses are pushed. Both fields are fixed at construction.
     */
    public final EventChannel.EventSink sink;

    public ConnectivityListener(Connectivity connectivity, EventChannel.EventSink sink) {
        this.connectivity = connectivity;
        this.sink = sink;
    }
}
