// Stand-in for androidx.media3.datasource.DataSpec: the uri and optional cache key of a data request.
package androidx.media3.datasource;

import android.net.Uri;

public class DataSpec {
    public final Uri uri;
    public final String key;

    public DataSpec(Uri uri) {
        this(uri, null);
    }

    public DataSpec(Uri uri, String key) {
        this.uri = uri;
        this.key = key;
    }
}
