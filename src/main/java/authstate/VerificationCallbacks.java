/*
 * Callback base whose one hook receives the ServiceException of a failed verification.
 */
package authstate;

import appcore.ServiceException;

public abstract class VerificationCallbacks {
    public abstract void onVerificationFailed(ServiceException e);
}
