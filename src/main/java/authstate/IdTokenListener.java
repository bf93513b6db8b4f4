package authstate;

/** Registered on FirebaseAuth.b to hear ID token changes. */
public interface IdTokenListener {
}
