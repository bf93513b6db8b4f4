// Stand-in for the media library's group of subtitle cues shown together.
package androidx.media3.common.text;

public final class CueGroup {
    /** Sort key of the cue-priority order: the cue's z-index. */
    public static int a(Cue cue) {
        return cue.zIndex;
    }
}
