// Stand-in for the media library's Metadata value; only passed through to listeners here.
package androidx.media3.common;

public final class Metadata {
}
