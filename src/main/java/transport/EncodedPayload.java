package transport;

import events.Encoding;

// An event's bytes together with the format they are written in.
public final class EncodedPayload {
    public final Encoding encoding;
    public final byte[] bytes;

    /**
     * The byte array is held as given, not copied.
     */
    public EncodedPayload(Encoding encoding, byte[] bytes) {
        this.encoding = encoding;
        this.bytes = bytes;
    }
}
