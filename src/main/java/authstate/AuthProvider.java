package authstate;

/** The auth component an app registers; kind 11 needs it present. */
public interface AuthProvider {
}
