package encoding;

import java.io.OutputStream;
import java.util.Map;

import encoders.FallbackEncoder;

// What an encoder writes with: the output stream. Nothing here encodes nested values, so the
// registered encoders and the fallback are not kept.
public final class EncoderContext {
    // The fallback used when nothing else is configured.
    public static final FallbackEncoder DEFAULT = new FallbackEncoder();

    public final OutputStream stream;

    /**
     * Since none of them is read, the maps and the fallback may even be null.
     */
    public EncoderContext(OutputStream stream, Map objectEncoders, Map valueEncoders, FallbackEncoder fallback) {
        this.stream = stream;
    }
}
