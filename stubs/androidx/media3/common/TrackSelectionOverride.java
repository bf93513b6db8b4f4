// Stand-in for androidx.media3.common.TrackSelectionOverride: chosen tracks of one group, with a Bundle form.
package androidx.media3.common;

import android.os.Bundle;

import com.google.common.collect.ImmutableList;
import com.google.common.primitives.Ints;

import java.util.List;

public final class TrackSelectionOverride {
    public final TrackGroup mediaTrackGroup;
    public final List<Integer> trackIndices;

    /**
     * Indices aren't checked against the group here; media3's TrackSelectionOverride throws
     * IndexOutOfBoundsException if any index is negative or not below mediaTrackGroup.length.
     */
    public TrackSelectionOverride(TrackGroup mediaTrackGroup, List<Integer> trackIndices) {
        this.mediaTrackGroup = mediaTrackGroup;
        this.trackIndices = ImmutableList.copyOf(trackIndices);
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putBundle("0", mediaTrackGroup.toBundle());
        bundle.putIntArray("1", Ints.toArray(trackIndices));
        return bundle;
    }

    public static TrackSelectionOverride fromBundle(Bundle bundle) {
        TrackGroup group = TrackGroup.fromBundle(bundle.getBundle("0"));
        return new TrackSelectionOverride(group, Ints.asList(bundle.getIntArray("1")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TrackSelectionOverride && mediaTrackGroup.equals(((TrackSelectionOverride) o).mediaTrackGroup)
                && trackIndices.equals(((TrackSelectionOverride) o).trackIndices);
    }

    @Override
    public int hashCode() {
        return mediaTrackGroup.hashCode() + 31 * trackIndices.hashCode();
    }
}
