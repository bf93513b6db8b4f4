// Stand-in for androidx.media3's ads source: counts its main-thread steps.
package androidx.media3.exoplayer.source.ads;

public class AdsMediaSource {
    public int mainThreadSteps;

    public static void d(AdsMediaSource s) {
        s.mainThreadSteps++;
    }
}
