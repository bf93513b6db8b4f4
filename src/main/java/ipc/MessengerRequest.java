package ipc;

import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;

/** One request to the remote service; its reply or failure completes source. */
public class MessengerRequest {
    public final int id;
    public final Bundle data;
    public final TaskCompletionSource<Bundle> source = new TaskCompletionSource<>();

    public MessengerRequest(int id, Bundle data) {
        this.id = id;
        this.data = data;
    }

    public void fail(RequestException e) {
        // A request that is already complete is left alone, so fail can safely run more than once.
        if (!source.getTask().isComplete()) {
            source.setException(e);
        }
    }
}
