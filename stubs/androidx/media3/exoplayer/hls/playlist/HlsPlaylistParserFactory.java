// Stand-in for androidx.media3.exoplayer.hls.playlist.HlsPlaylistParserFactory.
package androidx.media3.exoplayer.hls.playlist;

/**
 * No methods, unlike the library's interface.
 */
public interface HlsPlaylistParserFactory {
}
