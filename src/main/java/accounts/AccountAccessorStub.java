package accounts;

import android.os.Binder;
import android.os.IBinder;

/** The local side: its binder answers queryLocalInterface with itself. */
public abstract class AccountAccessorStub extends Binder implements AccountAccessor {
    public static int marker;

    public AccountAccessorStub() {
        // Registering this object under the descriptor makes queryLocalInterface in the same
        // process return it directly.
        attachInterface(this, "com.google.android.gms.common.internal.IAccountAccessor");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
