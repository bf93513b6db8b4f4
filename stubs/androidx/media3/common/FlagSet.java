// Stand-in for the media library's set of event flags; only passed through to listeners here.
package androidx.media3.common;

public final class FlagSet {
}
