package encoder;

import java.io.IOException;

import encoding.EncoderContext;

// Writes a value's encoding through the context's stream.
public interface ObjectEncoder {
    /**
     * An IOException from the stream passes straight to the caller.
     */
    void encode(Object value, EncoderContext context) throws IOException;
}
