package socket;

/** Collects the frames of one message. */
public class FrameBuffer {
    /**
     * Frames are appended with no separator; join gives their plain concatenation.
     */
    private final StringBuilder text = new StringBuilder();

    public void add(String frame) {
        text.append(frame);
    }

    public String join() {
        return text.toString();
    }
}
