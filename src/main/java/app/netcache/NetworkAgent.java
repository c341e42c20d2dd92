package app.netcache;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import mediation.RequestHandler;
import mediation.ResponseListener;
import mediation.model.AdEntry;
import core.Sdk;
import util.Logger;
import sdk.params.ParamsMap;

/**
 * Forwards requests to a {@link RequestHandler} one at a time and keeps the last result
 * for each cache key.
 */
public final class NetworkAgent<R, E extends Exception> implements ResponseListener<R, E> {

    /**
     * This interface represents a result listener that will be notified about the result of
     * an asynchronous call processed by an instance of {@link NetworkAgent}.
     *
     * @param <R> the type of the result object
     */
    public interface ResultListener<R> {

        void onResult(R result, AdEntry adEntry);
    }

    /**
     * A builder that produces instances of {@link NetworkAgent} with the
     * {@link RequestHandler} and the lists of validators provided.
     *
     * @param <R> generic parameter that represents the type of the response object
     *            that is expected to be returned via {@link ResponseListener} if the
     *            success method is invoked
     * @param <E> the type of the error message that must be returned via
     *            {@link ResponseListener} if the error method is invoked.
     */
    public final static class Builder<R, E extends Exception> {

        List<RequestValidator<ParamsMap>> requestValidators = new ArrayList<>();
        List<CacheValidator<ParamsMap>> cacheValidators    = new ArrayList<>();
        RequestHandler<R, E> sender;
        private ResultListener<R>            listener;

        public Builder(final RequestHandler<R, E> executor) {
            sender = executor;
        }

        public final Builder<R, E> addRequestValidators(
                final List<RequestValidator<ParamsMap>> validators
        ) {
            requestValidators.addAll(validators);
            return this;
        }

        public final Builder<R, E> addCacheValidators(
                final List<CacheValidator<ParamsMap>> validators
        ) {
            cacheValidators.addAll(validators);
            return this;
        }

        public final Builder<R, E> setListener(final ResultListener<R> listener) {
            this.listener = listener;
            return this;
        }

        public final NetworkAgent<R, E> build() {
            return new NetworkAgent<>(this);
        }
    }

    private List<RequestValidator<ParamsMap>>          requestValidators;
    private List<CacheValidator<ParamsMap>>            cacheValidators;
    private RequestHandler<R, E>                       responseSender;
    private ParamsMap cachedRequest;
    private BlockingResult<R, E>                       pendingCall;
    /**
     * One entry per request type; each successful response replaces the entry for its type.
     */
    private Map<String, CacheEntry<BlockingResult<R, E>, ParamsMap>> entries = new HashMap<>(1);
    final ResultListener<R> listener;

    private NetworkAgent(final Builder<R, E> builder) {
        requestValidators = builder.requestValidators;
        cacheValidators   = builder.cacheValidators;
        responseSender    = builder.sender;
        listener          = builder.listener;
        // The handler reports back through onSuccess and onError, which complete pendingCall; only
        // one pending call exists at a time.
        responseSender.setListener(this);
    }

    @Override
    public final synchronized void onSuccess(final R result, final ParamsMap container) {
        // A response with no pending call is dropped: it neither completes a result nor reaches
        // the cache.
        if (pendingCall != null) {
            // fetch treats a previous request without responded_at as still awaiting its response.
            container.putParam("responded_at", System.currentTimeMillis());
            container.putParam("PROVIDER_STATUS", 0);

            final BlockingResult<R, E> call  = pendingCall;
            final CacheEntry<BlockingResult<R, E>, ParamsMap> entry =
                    new CacheEntry<BlockingResult<R, E>, ParamsMap>(call)
                            .setResponse(container)
                            .setMaxAge(0);

            // count the consecutive entries stored under the same key
            final String key = container.getType();
            CacheEntry<BlockingResult<R, E>, ParamsMap> currentEntry = entries.get(key);

            // Every entry stored here has max age 0, so each response for a key that already has
            // one counts as a retry: the third successive response for a type stores retries 2.
            if (currentEntry != null && currentEntry.getMaxAge() == 0) {
                entry.setRetries(currentEntry.getRetries() + 1);
            }

            entries.put(key, entry);
            // Cleared so a second response for the same call is ignored.
            pendingCall = null;
            // Last, so that a fetch made once the result is out finds the entry stored.
            call.setResult(result); // the blocking twin will unblock and execute the entry callback
        }
    }

    @Override
    public final synchronized void onError(final E error, final ParamsMap request) {
        // An error stores no entry, so an earlier cached response for the type stays in place.
        if (pendingCall != null) {
            final BlockingResult<R, E> call = pendingCall;
            request.putParam("responded_at", System.currentTimeMillis());
            request.putParam("PROVIDER_STATUS", 2);
            pendingCall = null;
            call.setError(error); // the blocking twin will unblock and execute
            // the result callback with an exception
        }
    }

    /**
     * Removes the given entry from the cache.
     *
     * @param   cacheKey the ID to remove
     *
     * @return  the removed entry in case there was any stored for the given key, null otherwise
     */
    public final CacheEntry<BlockingResult<R, E>, ParamsMap> removeEntry(String cacheKey) {
        Logger.d("NetworkAgent", "Removing network entry for cacheKey = " + cacheKey);
        return entries.remove(cacheKey);
    }

    public final CacheEntry<BlockingResult<R, E>, ParamsMap> getEntry(String cacheKey) {
        return entries.get(cacheKey);
    }


    /**
     * Validates whether the given response can be used for the incoming request based on the
     * registered {@link CacheValidator}s.
     *
     * @param  entry   the {@link CacheEntry} for a new {@link ParamsMap} request that is
     *                 currently being processed.
     * @param  container the incoming request
     *
     * @return true if the response inside of the provided {@link CacheEntry} is OK to deliver, false
     *         otherwise
     */
    private boolean isCacheValid(
            final CacheEntry<BlockingResult<R, E>, ParamsMap> entry,
            final ParamsMap                      container
    ) {
        // Every validator must accept; the first refusal stops the loop, and an empty list accepts
        // any cached entry.
        for (final CacheValidator<ParamsMap> validator : cacheValidators) {
            if (!validator.validate(entry, container)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Serves the provided request from the cache when all {@link CacheValidator}s pass, or
     * forwards it to {@link RequestHandler}. While the previous request has no response yet,
     * the request is only forwarded if at least one {@link RequestValidator} allows it.
     *
     * @param context the context passed to the {@link RequestHandler}
     * @param entry      the entry containing the request to forward to the {@link RequestHandler}
     *
     * @return  a {@link Future} that yields whether a non-null result was delivered
     */
    public final synchronized Future<Boolean> fetch(final Context context, final AdEntry entry) {
        boolean valid = true;
        final Future<Boolean>    future;
        final NetworkAgentCallback callback = new NetworkAgentCallback(this, entry);
        final ParamsMap current = entry.getExtras();
        final ParamsMap old     = cachedRequest;

        // the request validators only run when both the previous and the new request exist
        if (old != null && current != null) {
            // Busy while the previous request has no responded_at yet and its call is pending.
            long requestedAt = old.getOrDefault("responded_at", Long.class, -1L);
            boolean busy = requestedAt == -1 && pendingCall != null;

            // the validators are only checked while the previous request has no response
            if (busy) {
                // With no request validators registered, a busy previous request always holds the
                // new one.
                valid = false; // held unless a validator allows the request
                for (final RequestValidator<ParamsMap> validator : requestValidators) {
                    if (validator.validate(old, current)) {
                        valid = true;
                        break;
                    }
                }
            }
        }

        if (!valid) {
            Logger.d("NetworkAgent", "There is an ongoing request, not forwarding the incoming one...");
            // setCallback replaces the callback of the pending call, so only this latest entry
            // gets the status and listener result.
            pendingCall.setCallback(callback);
            future = Sdk.getExecutor().submit(pendingCall);
        } else {
            // remember the request so that later requests can be validated against it
            cachedRequest = entry.getExtras();

            // try to get the response from the cache first
            final CacheEntry<BlockingResult<R, E>, ParamsMap> cacheEntry =
                    entries.get(cachedRequest.getType());

            // if there is a cache entry for the cache key and it is valid, forward the
            // cached response as a result for this request. The listener
            // will be notified about the result via the callback
            if (cacheEntry != null && isCacheValid(cacheEntry, cachedRequest)) {
                // A hit reruns the stored BlockingResult; its latch is already open, so the task
                // ends at once with the same result or rethrows the same error.
                cacheEntry.incrementHits();
                // The same instance is shared by all hits, so each hit's task sets its own
                // callback and runs it under the instance's lock.
                final BlockingResult<R, E> result = cacheEntry.getValue();
                final FutureTask<Boolean> task = new FutureTask<>(new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        synchronized (result) {
                            return (Boolean) result.setCallback(callback).call();
                        }
                    }
                });
                Sdk.getExecutor().submit(task);
                future = task;
            // else, forward the new request and notify the listener about the result later once
            // it returns.
            } else {
                // The pending call and its waiting task exist before execute runs, so a handler
                // that answers synchronously still finds pendingCall set.
                pendingCall = new BlockingResult<>();
                pendingCall.setCallback(callback);
                // RequestTimeoutValidator reads requested_at from the previous request to release
                // a busy one after a minute.
                cachedRequest.putParam("requested_at", System.currentTimeMillis());
                // The executor thread blocks in call() until the response arrives or one minute
                // passes.
                future = Sdk.getExecutor().submit(pendingCall);
                responseSender.execute(context, cachedRequest); // onSuccess or onError
                // completes the pending call.
            }
        }

        return future;
    }
}
