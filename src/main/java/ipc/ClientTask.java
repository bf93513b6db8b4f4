/*
 * Under the client's lock, each queued request becomes pending, gets a timeout task scheduled 30
 * seconds out, and is sent with its id in arg1.
 */
package ipc;

import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import app.dispatch2.TaskRunnable;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** Kind 0: sends the client's queued requests while it is connected. */
public class ClientTask implements Runnable {
    public final MessengerIpcClient client;
    public final int kind;

    public ClientTask(MessengerIpcClient client, int kind) {
        this.client = client;
        this.kind = kind;
    }

    @Override
    public void run() {
        synchronized (client) {
            // State 2 is connected; in any other state the loop stops and the remaining requests
            // stay queued.
            while (client.state == 2 && !client.queue.isEmpty()) {
                MessengerRequest request = client.queue.poll();
                client.pendingRequests.put(request.id, request);
                ((ScheduledExecutorService) client.owner.executor)
                        .schedule(new TaskRunnable(5, client, request), 30, TimeUnit.SECONDS);
                Message message = Message.obtain();
                message.arg1 = request.id;
                message.setData(request.data);
                try {
                    ((Messenger) client.messenger.first).send(message);
                } catch (RemoteException e) {
                    // A failed send fails every queued and pending request and drops the
                    // connection, so the idle check below is skipped.
                    client.fail(e.getMessage());
                    return;
                }
            }
            // Unbinds only when nothing is left queued or pending.
            client.checkIdle();
        }
    }
}
