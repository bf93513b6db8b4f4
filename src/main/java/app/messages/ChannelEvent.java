/*
 * Immutable record of one event received on a channel: the constructor stores channel name, event
 * name, user ID and data as given, and each accessor returns its field unchanged, null included.
 */
package app.messages;

/**
 * An event received on a channel; userId and data may be null.
 */
public class ChannelEvent {
    private final String channelName;
    private final String eventName;
    private final String userId;
    private final String data;

    public ChannelEvent(String channelName, String eventName, String userId, String data) {
        this.channelName = channelName;
        this.eventName = eventName;
        this.userId = userId;
        this.data = data;
    }

    public String channelName() {
        return channelName;
    }

    public String eventName() {
        return eventName;
    }

    public String userId() {
        return userId;
    }

    public String data() {
        return data;
    }
}
