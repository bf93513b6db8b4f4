// Stand-in for androidx.media3.common.Label: a text with an optional language, with a Bundle form.
package androidx.media3.common;

import android.os.Bundle;

import java.util.Objects;

public class Label {
    public final String language;
    public final String value;

    public Label(String language, String value) {
        // The language is kept as given here; media3's Label normalizes the code first.
        this.language = language;
        this.value = value;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (language != null) {
            bundle.putString("0", language);
        }
        bundle.putString("1", value);
        return bundle;
    }

    public static Label fromBundle(Bundle bundle) {
        return new Label(bundle.getString("0"), Objects.requireNonNull(bundle.getString("1")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Label && Objects.equals(language, ((Label) o).language) && value.equals(((Label) o).value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(language, value);
    }
}
