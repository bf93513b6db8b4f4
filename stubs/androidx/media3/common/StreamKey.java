// Stand-in for androidx.media3.common.StreamKey: (period, group, stream) indices with a Bundle form.
package androidx.media3.common;

import android.os.Bundle;

/**
 * Unlike media3's StreamKey, which is Comparable and Parcelable, this one is neither, so keys here
 * can't be sorted or written straight into a Parcel.
 */
public class StreamKey {
    public final int periodIndex;
    public final int groupIndex;
    public final int streamIndex;

    public StreamKey(int periodIndex, int groupIndex, int streamIndex) {
        this.periodIndex = periodIndex;
        this.groupIndex = groupIndex;
        this.streamIndex = streamIndex;
    }

    /** Zero indices are left out. */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (periodIndex != 0) {
            bundle.putInt("0", periodIndex);
        }
        if (groupIndex != 0) {
            bundle.putInt("1", groupIndex);
        }
        if (streamIndex != 0) {
            bundle.putInt("2", streamIndex);
        }
        return bundle;
    }

    public static StreamKey fromBundle(Bundle bundle) {
        return new StreamKey(bundle.getInt("0", 0), bundle.getInt("1", 0), bundle.getInt("2", 0));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof StreamKey)) {
            return false;
        }
        StreamKey other = (StreamKey) o;
        return periodIndex == other.periodIndex && groupIndex == other.groupIndex && streamIndex == other.streamIndex;
    }

    @Override
    public int hashCode() {
        return (31 * periodIndex + groupIndex) * 31 + streamIndex;
    }
}
