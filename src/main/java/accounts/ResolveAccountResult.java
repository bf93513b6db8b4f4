/*
 * Pairs a connection outcome with the binder of an account accessor, both stored as given and
 * never reassigned.
 */
package accounts;

import android.os.IBinder;

import results.ConnectionOutcome;

public class ResolveAccountResult {
    public final ConnectionOutcome outcome;
    // The account accessor's binder; may be null.
    public final IBinder binder;

    public ResolveAccountResult(ConnectionOutcome outcome, IBinder binder) {
        this.outcome = outcome;
        this.binder = binder;
    }
}
