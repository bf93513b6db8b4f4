package realtime;

/** Gets the server's reply to one request: status "ok" or an error status with a message. */
public interface ReplyCallback {
    void onResult(String status, String errorMessage);
}
