package encoder;

// An ObjectEncoder registered for one exact class.
public interface TypedEncoder extends ObjectEncoder {
}
