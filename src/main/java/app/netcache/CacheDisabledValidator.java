package app.netcache;

import sdk.log.Logger;
import sdk.request.ParamsContainer;

/**
 * This is a simple {@link CacheValidator} implementation that prevents cached entries from being
 * served for any request whose parameters contain a "DISABLE_CACHE" value. To register it, please
 * use {@link NetworkAgent.Builder#addCacheValidators(List)}.
 */
public final class CacheDisabledValidator implements CacheValidator<ParamsContainer> {

    @Override
    public final boolean validate(
            final CacheEntry<?, ParamsContainer> cacheEntry,
            final ParamsContainer                params
    ) {
        // Only presence is checked: a stored false also disables the cache, since the value is
        // only compared with null.
        if ((Boolean) params.get("DISABLE_CACHE") != null) {
            Logger.d("CacheDisablerCacheValidator", "Cache disabled - the cache will not be used");
            return false;
        }

        return true;
    }
}
