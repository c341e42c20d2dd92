package app.netcache;

import sdk.request.ParamsContainer;

/**
 * This interface is used to validate a {@link CacheEntry} for a given
 * {@link ParamsContainer} request that is currently being processed. The implementations of this
 * interface can be used to plug in validation logic that can prevent the old
 * responses from being served.
 *
 * @param <R> the request {@link ParamsContainer} type
 */
public interface CacheValidator<R extends ParamsContainer> {

    /**
     * Validates whether a given {@link CacheEntry} can be served for a given
     * {@link ParamsContainer}.
     *
     * @param  entry     the {@link CacheEntry} currently loaded from cache
     * @param  container  the {@link ParamsContainer} currently being processed
     *
     * @return true if the response can be delivered from the current {@link CacheEntry}, false
     *         if the request must be forwarded instead
     */
    boolean validate(CacheEntry<?, R> entry, R container);
}
