// Stand-in for androidx.media3.datasource.cache.CacheKeyFactory: derives the cache key of a request.
package androidx.media3.datasource.cache;

import androidx.media3.datasource.DataSpec;

public interface CacheKeyFactory {
    String buildCacheKey(DataSpec dataSpec);

    /** Default key: the request's own key, else its uri. */
    static String b(DataSpec dataSpec) {
        return dataSpec.key != null ? dataSpec.key : dataSpec.uri.toString();
    }
}
