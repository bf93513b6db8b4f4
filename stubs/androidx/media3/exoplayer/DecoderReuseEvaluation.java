// Stand-in for media3's decoder-reuse evaluation: an opaque value passed to listeners.
package androidx.media3.exoplayer;

/**
 * Empty here, unlike media3's class, which carries the decoder name, both formats and the reuse
 * result.
 */
public class DecoderReuseEvaluation {
}
