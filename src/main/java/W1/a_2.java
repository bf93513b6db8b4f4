package W1;

import app.channels.ChannelEventSink;

/**
 * A subscribed pub/sub channel and the sink its events are reported to.
 */
public class a_2 {
    public final String name;
    public final ChannelEventSink e;

    public a_2(String name, ChannelEventSink e) {
        this.name = name;
        this.e = e;
    }
}
