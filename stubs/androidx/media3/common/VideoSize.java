// Stand-in for the media library's VideoSize value; only passed through to listeners here.
package androidx.media3.common;

/**
 * Empty here, unlike media3's class, which holds the width and height.
 */
public final class VideoSize {
}
