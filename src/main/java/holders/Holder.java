package holders;

import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;

/**
 * A pair of slots: a chain node (first = value, second = next node), a plain pair, or the messenger
 * of an IPC client.
 */
public class Holder {
    public Object first;
    public Object second;

    // Kind 2 is an empty chain node: no value and no successor yet.
    public Holder(int kind) {
    }

    public Holder(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    // Wraps a service binder as a Messenger; any other interface is refused.
    public Holder(IBinder binder) throws RemoteException {
        // getInterfaceDescriptor is a remote call and may itself throw RemoteException.
        String descriptor = binder.getInterfaceDescriptor();
        // Checking first means a binder of any other interface is never wrapped as a Messenger.
        if (!"android.os.IMessenger".equals(descriptor)) {
            throw new RemoteException("Invalid interface descriptor: " + descriptor);
        }
        this.first = new Messenger(binder);
    }
}
