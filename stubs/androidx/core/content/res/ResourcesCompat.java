// Stand-in for androidx.core's ResourcesCompat: the font-retrieval callback.
package androidx.core.content.res;

import android.graphics.Typeface;

public final class ResourcesCompat {
    private ResourcesCompat() {
    }

    public abstract static class FontCallback {
        /**
         * Unlike androidx, this stub declares no abstract onFontRetrievalFailed.
         */
        public abstract void onFontRetrieved(Typeface typeface);

        public static void a(FontCallback callback, Typeface typeface) {
            callback.onFontRetrieved(typeface);
        }
    }
}
