// Stand-in for androidx.media3.extractor.mp4.Track: one track read from an MP4 file.
package androidx.media3.extractor.mp4;

/**
 * Empty here, unlike media3's Track, which carries the id, type, timescale, duration and format.
 */
public class Track {
}
