// Stand-in for androidx.credentials' get response: carries the retrieved credential.
package androidx.credentials;

public class GetCredentialResponse {
    public final Object credential;

    public GetCredentialResponse(Object credential) {
        this.credential = credential;
    }
}
