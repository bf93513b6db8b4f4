// Stand-in for androidx.credentials.exceptions: get-credential is not supported on this device.
package androidx.credentials.exceptions;

public class GetCredentialUnsupportedException extends GetCredentialException {
    public GetCredentialUnsupportedException(CharSequence message) {
        super(message);
    }
}
