// Stand-in for androidx.media3.exoplayer.upstream.CmcdConfiguration.
package androidx.media3.exoplayer.upstream;

/**
 * Empty here, unlike media3's class, which holds session and content ids and a request config.
 */
public class CmcdConfiguration {
}
