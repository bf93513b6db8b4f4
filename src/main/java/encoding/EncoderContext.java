package encoding;

import java.io.OutputStream;
import java.util.Map;

import encoders.FallbackEncoder;

// What an encoder writes with: the output stream, the registered encoders and the fallback.
public final class EncoderContext {
    // The fallback used when nothing else is configured.
    public static final FallbackEncoder DEFAULT = new FallbackEncoder();

    public final OutputStream stream;
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final FallbackEncoder fallback;

    public EncoderContext(OutputStream stream, Map objectEncoders, Map valueEncoders, FallbackEncoder fallback) {
        this.stream = stream;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallback = fallback;
    }
}
