// Stand-in for androidx.media3.exoplayer.hls.HlsDataSourceFactory.
package androidx.media3.exoplayer.hls;

/**
 * Declares no methods, unlike media3's interface, which has createDataSource(int).
 */
public interface HlsDataSourceFactory {
}
