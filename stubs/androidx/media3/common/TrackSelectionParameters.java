// Stand-in for the media library's TrackSelectionParameters value; only passed through to listeners here.
package androidx.media3.common;

/**
 * Empty here, unlike media3's class, which holds the selection constraints.
 */
public final class TrackSelectionParameters {
}
