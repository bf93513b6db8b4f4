// Stand-in for the media library's PlaybackParameters value; only passed through to listeners here.
package androidx.media3.common;

public final class PlaybackParameters {
}
