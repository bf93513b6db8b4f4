// Stand-in for androidx.media3.common.Tracks: the track groups with their support and selection state.
package androidx.media3.common;

import android.os.Bundle;

import java.util.Arrays;

public final class Tracks {

    public static final class Group {
        public final TrackGroup mediaTrackGroup;
        public final boolean adaptiveSupported;
        public final int[] trackSupport;
        public final boolean[] trackSelected;

        /**
         * Array lengths aren't checked and adaptiveSupported is kept as passed; media3's
         * Tracks.Group throws IllegalArgumentException unless both arrays match the group's
         * length, and forces adaptiveSupported false for a single track.
         */
        public Group(TrackGroup mediaTrackGroup, boolean adaptiveSupported, int[] trackSupport, boolean[] trackSelected) {
            this.mediaTrackGroup = mediaTrackGroup;
            this.adaptiveSupported = adaptiveSupported;
            this.trackSupport = trackSupport.clone();
            this.trackSelected = trackSelected.clone();
        }

        public Bundle toBundle() {
            Bundle bundle = new Bundle();
            bundle.putBundle("0", mediaTrackGroup.toBundle());
            bundle.putIntArray("1", trackSupport);
            bundle.putBooleanArray("3", trackSelected);
            bundle.putBoolean("4", adaptiveSupported);
            return bundle;
        }

        public static Group fromBundle(Bundle bundle) {
            TrackGroup group = TrackGroup.fromBundle(bundle.getBundle("0"));
            int[] support = bundle.getIntArray("1");
            boolean[] selected = bundle.getBooleanArray("3");
            return new Group(group, bundle.getBoolean("4", false),
                    support != null ? support : new int[group.length],
                    selected != null ? selected : new boolean[group.length]);
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Group)) {
                return false;
            }
            Group other = (Group) o;
            return adaptiveSupported == other.adaptiveSupported && mediaTrackGroup.equals(other.mediaTrackGroup)
                    && Arrays.equals(trackSupport, other.trackSupport) && Arrays.equals(trackSelected, other.trackSelected);
        }

        @Override
        public int hashCode() {
            return mediaTrackGroup.hashCode() * 31 + Arrays.hashCode(trackSupport) * 7 + Arrays.hashCode(trackSelected);
        }
    }
}
