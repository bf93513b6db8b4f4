// Stand-in for androidx.credentials.exceptions: a get-credential failure of unknown cause.
package androidx.credentials.exceptions;

public class GetCredentialUnknownException extends GetCredentialException {
    public GetCredentialUnknownException(CharSequence message) {
        super(message);
    }
}
