// Stand-in for androidx.media3.extractor.mp4.Mp4Extractor: only its track modifier.
package androidx.media3.extractor.mp4;

public class Mp4Extractor {

    /** The identity track modifier. */
    public static Object a(Track track) {
        return track;
    }
}
