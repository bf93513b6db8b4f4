// Stand-in for the media library's player (playback device); only passed through here.
package androidx.media3.common;

public interface Player {
    /** The commands a player currently accepts. */
    final class Commands {
    }
}
