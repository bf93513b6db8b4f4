// Stand-in for androidx.media3.common.text.Cue: a cue's text and z-index, with a Bundle form.
package androidx.media3.common.text;

import android.os.Bundle;
import android.text.TextUtils;

public class Cue {
    public final CharSequence text;
    public final int zIndex;

    public Cue(CharSequence text, int zIndex) {
        this.text = text;
        this.zIndex = zIndex;
    }

    public static Cue fromBundle(Bundle bundle) {
        return new Cue(bundle.getCharSequence("0"), bundle.getInt("j", 0));
    }

    public Bundle toBinderBasedBundle() {
        Bundle bundle = new Bundle();
        if (text != null) {
            bundle.putCharSequence("0", text);
        }
        bundle.putInt("j", zIndex);
        return bundle;
    }

    @Override
    public boolean equals(Object o) {
        // Compares only text and z-index, whereas the library's Cue also compares its alignment,
        // bitmap, position and size fields.
        return o instanceof Cue && TextUtils.equals(text, ((Cue) o).text) && zIndex == ((Cue) o).zIndex;
    }

    @Override
    public int hashCode() {
        return 31 * String.valueOf(text).hashCode() + zIndex;
    }
}
