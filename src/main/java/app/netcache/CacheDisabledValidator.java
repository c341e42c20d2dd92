package app.netcache;

import sdk.params.ParamsMap;
import util.Logger;

/**
 * This is a simple {@link CacheValidator} implementation that prevents cached entries from being
 * served for any request whose parameters contain a "DISABLE_CACHE" value. To register it, please
 * use {@link NetworkAgent.Builder#addCacheValidators(List)}.
 */
public final class CacheDisabledValidator implements CacheValidator<ParamsMap> {

    @Override
    public final boolean validate(
            final CacheEntry<?, ParamsMap> cacheEntry,
            final ParamsMap                params
    ) {
        // Only presence is checked: a stored false also disables the cache, since the value is
        // only compared with null.
        if (params.get("DISABLE_CACHE") != null) {
            Logger.d("CacheDisablerCacheValidator", "Cache disabled - the cache will not be used");
            return false;
        }

        return true;
    }
}
