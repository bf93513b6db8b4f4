// Stand-in for androidx.media3.common.Format: the identifying fields of a media format, with a Bundle form.
package androidx.media3.common;

import android.os.Bundle;

import java.util.Objects;

/**
 * Keeps and bundles only the id, label, language and sample MIME type, and equals compares just
 * these; media3's Format carries, bundles and compares many more fields.
 */
public class Format {
    public final String id;
    public final String label;
    public final String language;
    public final String sampleMimeType;

    public Format(String id, String label, String language, String sampleMimeType) {
        this.id = id;
        this.label = label;
        this.language = language;
        this.sampleMimeType = sampleMimeType;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("0", id);
        bundle.putString("1", label);
        bundle.putString("2", language);
        bundle.putString("a", sampleMimeType);
        return bundle;
    }

    public static Format fromBundle(Bundle bundle) {
        return new Format(bundle.getString("0"), bundle.getString("1"), bundle.getString("2"), bundle.getString("a"));
    }

    /** A label's text as the format's log string shows it. */
    public static Object a(Label label) {
        return label.language + ": " + label.value;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Format)) {
            return false;
        }
        Format other = (Format) o;
        return Objects.equals(id, other.id) && Objects.equals(label, other.label)
                && Objects.equals(language, other.language) && Objects.equals(sampleMimeType, other.sampleMimeType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, label, language, sampleMimeType);
    }
}
