// Stand-in for androidx.media3's smooth-streaming source: counts manifest loads.
package androidx.media3.exoplayer.smoothstreaming;

public class SsMediaSource {
    public int manifestLoadCount;

    public static void a(SsMediaSource s) {
        s.manifestLoadCount++;
    }
}
