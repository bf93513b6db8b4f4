// Stand-in for androidx.credentials.exceptions: the base of get-credential failures.
package androidx.credentials.exceptions;

public abstract class GetCredentialException extends Exception {
    protected GetCredentialException(CharSequence message) {
        super(message == null ? null : message.toString());
    }
}
