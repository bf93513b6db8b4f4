package auth;

// Authorizes a private or presence channel subscription.
public interface ChannelAuthorizer {
    /**
     * Returns the authorization reply for the given channel and socket id.
     */
    String httpPost(String channelName, String socketId);
}
