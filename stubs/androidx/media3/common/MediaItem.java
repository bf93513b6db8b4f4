// Stand-in for androidx.media3.common.MediaItem: only its subtitle configuration, with a Bundle form.
package androidx.media3.common;

import android.net.Uri;
import android.os.Bundle;

import java.util.Objects;

/**
 * Holds only the nested SubtitleConfiguration; media3's MediaItem also carries a media id, local,
 * live and clipping configurations, metadata and more, none of which exist here.
 */
public class MediaItem {

    public static final class SubtitleConfiguration {
        public final Uri uri;
        public final String mimeType;
        public final String language;
        public final int selectionFlags;
        public final int roleFlags;
        public final String label;
        public final String id;

        public SubtitleConfiguration(Uri uri, String mimeType, String language, int selectionFlags, int roleFlags, String label, String id) {
            this.uri = Objects.requireNonNull(uri);
            this.mimeType = mimeType;
            this.language = language;
            this.selectionFlags = selectionFlags;
            this.roleFlags = roleFlags;
            this.label = label;
            this.id = id;
        }

        public Bundle toBundle() {
            Bundle bundle = new Bundle();
            bundle.putParcelable("0", uri);
            bundle.putString("1", mimeType);
            bundle.putString("2", language);
            bundle.putInt("3", selectionFlags);
            bundle.putInt("4", roleFlags);
            bundle.putString("5", label);
            bundle.putString("6", id);
            return bundle;
        }

        public static SubtitleConfiguration fromBundle(Bundle bundle) {
            return new SubtitleConfiguration((Uri) bundle.getParcelable("0"), bundle.getString("1"), bundle.getString("2"),
                    bundle.getInt("3", 0), bundle.getInt("4", 0), bundle.getString("5"), bundle.getString("6"));
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof SubtitleConfiguration)) {
                return false;
            }
            SubtitleConfiguration other = (SubtitleConfiguration) o;
            return uri.equals(other.uri) && Objects.equals(mimeType, other.mimeType) && Objects.equals(language, other.language)
                    && selectionFlags == other.selectionFlags && roleFlags == other.roleFlags
                    && Objects.equals(label, other.label) && Objects.equals(id, other.id);
        }

        @Override
        public int hashCode() {
            return Objects.hash(uri, mimeType, language, selectionFlags, roleFlags, label, id);
        }
    }
}
