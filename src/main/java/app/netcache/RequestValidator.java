package app.netcache;

import sdk.request.ParamsContainer;

/**
 * This interface is used to validate a {@link ParamsContainer} request that is about to be
 * processed by an instance of {@link RequestHandler} against the request that was
 * already delivered and may still be awaiting its response. To register your
 * {@link RequestValidator} to a given {@link NetworkAgent} instance, please call
 * {@link NetworkAgent.Builder#addRequestValidators(List)} with a list containing the instances of
 * {@link RequestValidator}s you wish to run for your requests. While the earlier request has no
 * response yet, the new request is forwarded only if at least one of the registered
 * {@link RequestValidator}s returns "true".
 *
 * @param <R> the type of the {@link ParamsContainer} being validated
 */
public interface RequestValidator<R extends ParamsContainer> {

    /**
     * Whether a given request can be forwarded to the {@link RequestHandler} or should be put
     * on hold.
     *
     * @param  oldParams     the request that was already delivered to {@link RequestHandler} and
     *                       may still be processed
     * @param  requestParams the request currently being validated
     *
     * @return true if the new request can be processed by {@link RequestHandler}, false if the
     *         network call should be put on hold
     */
    boolean validate(R oldParams, R requestParams);
}
