// Stand-in for androidx.media3.exoplayer.hls.playlist.DefaultHlsPlaylistTracker (media playback): keeps what it is built from, loads nothing.
package androidx.media3.exoplayer.hls.playlist;

import androidx.media3.exoplayer.hls.HlsDataSourceFactory;
import androidx.media3.exoplayer.upstream.CmcdConfiguration;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

import com.google.common.base.Supplier;

/**
 * Only stores its arguments, whereas the library's tracker loads and refreshes playlists once
 * started.
 */
public class DefaultHlsPlaylistTracker implements HlsPlaylistTracker {
    public final HlsDataSourceFactory dataSourceFactory;
    public final LoadErrorHandlingPolicy loadErrorHandlingPolicy;
    public final HlsPlaylistParserFactory playlistParserFactory;
    public final CmcdConfiguration cmcdConfiguration;
    public final Supplier downloadExecutorSupplier;

    public DefaultHlsPlaylistTracker(HlsDataSourceFactory dataSourceFactory, LoadErrorHandlingPolicy loadErrorHandlingPolicy, HlsPlaylistParserFactory playlistParserFactory, CmcdConfiguration cmcdConfiguration, Supplier downloadExecutorSupplier) {
        this.dataSourceFactory = dataSourceFactory;
        this.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
        this.playlistParserFactory = playlistParserFactory;
        this.cmcdConfiguration = cmcdConfiguration;
        this.downloadExecutorSupplier = downloadExecutorSupplier;
    }
}
