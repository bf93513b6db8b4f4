// Stand-in for media3's DRM key-request info: an opaque value passed to listeners.
package androidx.media3.exoplayer.drm;

public class KeyRequestInfo {
}
