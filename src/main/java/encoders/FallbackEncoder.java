package encoders;

import encoder.EncodingException;
import encoder.ObjectEncoder;
import encoding.EncoderContext;

// Used for a nested value whose class has no registered encoder: it refuses the value.
public class FallbackEncoder implements ObjectEncoder {
    @Override
    public void encode(Object value, EncoderContext context) {
        throw new EncodingException("No encoder for " + value.getClass());
    }
}
