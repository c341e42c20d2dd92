package app.netcache;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * This class represents a result of network request. It can be used as a synchronization
 * mechanism to wait for the result of the server on a worker thread. The wait times out
 * after one minute.
 *
 * @param <R> the type of the response
 * @param <E> the type of the error representing the error message
 */
public final class BlockingResult<R, E extends Exception> implements Callable {

    private R                   result;
    private E                   error;
    private CountDownLatch      latch    = new CountDownLatch(1);
    private int                 timeoutMs = 60 * 1000;
    private Callback<R, E>      callback;

    /**
     * This interface represents a callback that can be provided to a given instance of
     * {@link BlockingResult} to be notified about the success or failure of an operation.
     * @param <R> the type of the response
     * @param <E> the type of the error representing the error message
     */
    public interface Callback<R, E extends Exception> {

        void onSuccess(R response);

        void onError();
    }

    @Override
    public final Object call() throws Exception {
        // The await result is ignored: after a minute without an answer, call() goes on with a
        // null result, reports success with null and returns false. Once counted down the latch
        // stays open, so later calls return at once.
        latch.await(timeoutMs, TimeUnit.MILLISECONDS);

        if (error != null) {

            if (callback != null) {
                // The callback hears of the error before it is thrown to the future.
                callback.onError();
            }

            throw error;
        }

        if (callback != null) {
            callback.onSuccess(result);
        }

        // A null response still counts as success for the callback; only the future's value tells
        // it apart.
        return result != null;
    }

    /**
     * Sets the result object and wakes up the listeners on the latch
     *
     * @param result the result object
     */
    public final void setResult(final R result) {
        this.result = result;
        // The latch counts from one, so only the first result or error releases waiters.
        latch.countDown();
    }

    /**
     * Sets the callback for this {@link BlockingResult} which will be notified about the
     * result of an operation.
     *
     * @param callback the {@link Callback} to notify with the operation result
     *
     * @return the reference to this instance in order to call the other methods in chainable manner
     */
    public final BlockingResult<R, E> setCallback(Callback<R, E> callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Sets the error object in case there was an error thrown while contacting the server and
     * triggers the countdown latch.
     *
     * @param error the error to set
     */
    public final void setError(final E error) {
        this.error = error;
        // Releasing through setResult(null) leaves result null; call() checks error first.
        setResult(null);
    }
}
