/*
 * Carries a request's outcome back to a ResultCallback: failures and successes are optionally
 * written to the SDK cache first, then handed to the subclass's deliverFailure or deliverSuccess
 * on a posted task, and cached entries are replayed the same way. setRequest must be called before
 * dispatchFailure or dispatchSuccess, since both read request.isEnabled(). hasCallback checks the
 * callback against the accepted interface types given to the constructor.
 */
package sdk.request;

import android.os.Handler;

import app.netcache.CacheEntry;

import core.Sdk;
import core.TaskExecutor;

import util.Task;

import mediation.base.WaterfallHandler;

import sdk.callbacks.ErrorCode;
import sdk.callbacks.ResultCallback;

/**
 *
 * @param <U> the type of result returned by the callback when an error occurs.
 * @param <V> the type of result returned by the callback when the request succeeds.
 */
public abstract class CallbackDispatcher<U,V> {

    private RequestBuilder request;
    protected Handler handler;
    /**
     * Interfaces the callback may implement; a callback matches if it is an instance of at least
     * one of them.
     */
    protected final Class<? extends ResultCallback>[] callbackTypes;
    protected ResultCallback callback;

    public CallbackDispatcher(Class<? extends ResultCallback>... types) {
        this.callbackTypes = types;
    }

    public final CallbackDispatcher<U,V> setCallback(ResultCallback callback) {
        this.callback = callback;
        return this;
    }

    public final CallbackDispatcher<U,V> copyCallbackFrom(CallbackDispatcher dispatcher) {
        this.callback = dispatcher.callback;
        return this;
    }

    public final CallbackDispatcher<U,V> setRequest(RequestBuilder request) {
        this.request = request;
        return this;
    }

    public final void notifyError(final ErrorCode error) {
        // Errors skip the cache and reach onError directly on the posted task.
        this.post(new Task() {
            @Override
            public void onRun() {
                callback.onError(error);
            }
        });
    }

    public final void dispatchFailure(final U result) {
        // Only enabled requests are cached; delivery is posted either way.
        if (request.isEnabled()) {
            // A WaterfallHandler failure is cached only while it reports itself active; any other
            // failure type is cached unconditionally.
            if (result instanceof WaterfallHandler) {
                if (((WaterfallHandler)result).isActive()) {
                    Sdk.getInstance().getCacheManager().cacheFailure(result, this.request);
                }
            } else {
                Sdk.getInstance().getCacheManager().cacheFailure(result, this.request);
            }
        }
        this.post(new Task() {
            @Override
            public void onRun() {
                CallbackDispatcher.this.deliverFailure(result);
            }
        });
    }

    protected abstract void deliverFailure(U fail);

    public final void dispatchSuccess(final V result) {
        if (request.isEnabled()) {
            Sdk.getInstance().getCacheManager().cacheSuccess(result, this.request);
        }
        this.post(new Task() {
            @Override
            public void onRun() {
                CallbackDispatcher.this.deliverSuccess(result);
            }
        });
    }

    protected abstract void deliverSuccess(V success);

    public final void deliverCached(final CacheEntry<?, ?> cacheEntry) {
        this.post(new Task() {
            @Override
            public void onRun() {
                // maxAge serves as the outcome marker: 0 replays the value as a failure, 1 as a
                // success, and anything else reports UNKNOWN_ERROR to the callback.
                switch (cacheEntry.getMaxAge()) {
                    case 0:
                        CallbackDispatcher.this.deliverFailure((U) cacheEntry.getValue());
                        break;
                    case 1:
                        CallbackDispatcher.this.deliverSuccess((V) cacheEntry.getValue());
                        break;
                    default:
                        CallbackDispatcher.this.callback.onError(ErrorCode.UNKNOWN_ERROR);
                }
            }
        });
    }

    public final boolean hasCallback() {
        boolean has = false;
        if (this.callback != null) {
            for (Class<? extends ResultCallback> classType : this.callbackTypes) {
                // The test uses the callback's runtime class, so a callback implementing a
                // subinterface of an accepted type also matches.
                if (classType.isAssignableFrom(this.callback.getClass())) {
                    has = true;
                    break;
                }
            }
        }
        return has;
    }

    private void post(Task task) {
        // handler is not assigned in this class; while it stays null, every task goes through
        // TaskExecutor.post.
        if(this.handler != null) {
            this.handler.post(task);
        } else {
            Sdk.getInstance();
            TaskExecutor.post(task);
        }
    }
}
