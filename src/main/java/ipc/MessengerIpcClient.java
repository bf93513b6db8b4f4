package ipc;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.SparseArray;

import app.dispatch2.TaskRunnable;

import holders.Holder;

import java.util.ArrayDeque;

/**
 * A bound connection to a remote service that sends requests through a Messenger.
 * States: 0 idle, 1 binding, 2 connected, 4 failed.
 */
public class MessengerIpcClient implements ServiceConnection {
    public final IpcOwner owner;
    public int state;
    public Holder messenger;
    public final ArrayDeque<MessengerRequest> queue = new ArrayDeque<>();
    public final SparseArray<MessengerRequest> pendingRequests = new SparseArray<>();

    public MessengerIpcClient(IpcOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // The binder is passed to the executor as a kind 4 task instead of being handled on this
        // thread.
        owner.executor.execute(new TaskRunnable(4, this, binder));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        fail("Service disconnected");
    }

    // Fails every queued and pending request with reason and drops the connection.
    public synchronized void fail(String reason) {
        // One exception instance is shared by every request failed here.
        RequestException failure = new RequestException(reason, null);
        for (MessengerRequest request : queue) {
            request.fail(failure);
        }
        queue.clear();
        // SparseArray is walked by index, because it has no iterator.
        for (int i = 0; i < pendingRequests.size(); i++) {
            pendingRequests.valueAt(i).fail(failure);
        }
        pendingRequests.clear();
        // unbind runs before state becomes 4, because it reads the old state to decide whether to
        // unbind.
        unbind();
        state = 4;
    }

    // A connected client with nothing queued or pending lets go of the service.
    public synchronized void checkIdle() {
        if (state == 2 && queue.isEmpty() && pendingRequests.size() == 0) {
            unbind();
            state = 0;
        }
    }

    private void unbind() {
        // Only a binding or connected client unbinds. A null context skips the call.
        if ((state == 1 || state == 2) && owner.context != null) {
            owner.context.unbindService(this);
        }
        messenger = null;
    }
}
