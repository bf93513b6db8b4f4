// Stand-in for androidx.media3.common.TrackGroup: an id and the formats of one group of tracks.
package androidx.media3.common;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class TrackGroup {
    public final String id;
    public final int length;
    private final Format[] formats;

    /**
     * An empty format list is accepted here, giving length 0; media3's TrackGroup throws
     * IllegalArgumentException when no format is given.
     */
    public TrackGroup(String id, Format... formats) {
        this.id = id;
        this.formats = formats;
        this.length = formats.length;
    }

    public Bundle toBundle() {
        ArrayList<Bundle> list = new ArrayList<>();
        for (Format format : formats) {
            list.add(format.toBundle());
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("0", list);
        bundle.putString("1", id);
        return bundle;
    }

    public static TrackGroup fromBundle(Bundle bundle) {
        List<Bundle> list = bundle.getParcelableArrayList("0");
        Format[] formats = new Format[list == null ? 0 : list.size()];
        for (int i = 0; i < formats.length; i++) {
            formats[i] = Format.fromBundle(list.get(i));
        }
        return new TrackGroup(bundle.getString("1", ""), formats);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TrackGroup && id.equals(((TrackGroup) o).id) && Arrays.equals(formats, ((TrackGroup) o).formats);
    }

    @Override
    public int hashCode() {
        return 31 * id.hashCode() + Arrays.hashCode(formats);
    }
}
