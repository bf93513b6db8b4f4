// Stand-in for androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy.
package androidx.media3.exoplayer.upstream;

/**
 * Declares no methods, unlike media3's interface, which gives retry delays and fallback choices.
 */
public interface LoadErrorHandlingPolicy {
}
