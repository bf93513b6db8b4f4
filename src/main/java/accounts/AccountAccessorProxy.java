package accounts;

import android.os.IBinder;

/** An account accessor in another process, reached through its binder. */
public class AccountAccessorProxy implements AccountAccessor {
    private final IBinder remote;

    public AccountAccessorProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        // Returns the remote binder as given, so calls through it reach the other process.
        return remote;
    }
}
