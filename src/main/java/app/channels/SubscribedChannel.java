package app.channels;

/**
 * A subscribed pub/sub channel and the sink its events are reported to.
 */
public class SubscribedChannel {
    /**
     * The channel name as subscribed; events for it go to sink.
     */
    public final String name;
    public final ChannelEventSink sink;

    public SubscribedChannel(String name, ChannelEventSink sink) {
        this.name = name;
        this.sink = sink;
    }
}
