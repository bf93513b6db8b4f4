// Stand-in for the media library's DeviceInfo value; only passed through to listeners here.
package androidx.media3.common;

public final class DeviceInfo {
}
