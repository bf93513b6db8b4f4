package ipc;

import android.content.Context;

import java.util.concurrent.Executor;

/** What a messenger IPC client runs on: the context it binds with and its scheduler. */
public class IpcOwner {
    public final Context context;
    // Holds a ScheduledExecutorService.
    public final Executor executor;

    public IpcOwner(Context context, Executor executor) {
        this.context = context;
        this.executor = executor;
    }
}
