package app.subscriptions;

import app.channels.ChannelEventSink;

/**
 * A channel subscription and the sink its errors are reported to.
 */
public class SubscriptionHolder {
    /**
     * Set once at construction; every error of this subscription is reported here.
     */
    public final ChannelEventSink eventSink;

    public SubscriptionHolder(ChannelEventSink eventSink) {
        this.eventSink = eventSink;
    }
}
