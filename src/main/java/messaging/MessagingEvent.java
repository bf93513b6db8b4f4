package messaging;

// A messaging client event (what happened to which message), logged through the transport.
public final class MessagingEvent {
    /**
     * Both fields are fixed at construction, and neither is checked for null.
     */
    public final String messageId;
    public final String event;

    public MessagingEvent(String messageId, String event) {
        this.messageId = messageId;
        this.event = event;
    }
}
