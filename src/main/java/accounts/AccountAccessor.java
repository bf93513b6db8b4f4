/*
 * Marker interface for a binder-backed account accessor; it declares no methods of its own.
 */
package accounts;

import android.os.IInterface;

public interface AccountAccessor extends IInterface {
}
