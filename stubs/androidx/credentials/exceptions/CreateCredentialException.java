// Stand-in for androidx.credentials.exceptions: a create-credential failure with its type.
package androidx.credentials.exceptions;

public class CreateCredentialException extends Exception {
    public final String type;

    public CreateCredentialException(String type, CharSequence message) {
        super(message == null ? null : message.toString());
        this.type = type;
    }
}
