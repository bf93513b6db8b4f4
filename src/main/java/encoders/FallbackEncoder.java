package encoders;

// The encoder for nested values whose class has no registered encoder; nothing encodes nested values.
public class FallbackEncoder {
}
