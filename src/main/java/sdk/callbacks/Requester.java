package sdk.callbacks;

import android.content.Context;

import core.Sdk;

import util.AndroidCompat;
import util.Task;

import app.netcache.CacheEntry;

import sdk.request.CallbackDispatcher;
import sdk.request.RequestBuilder;

import java.lang.ref.WeakReference;

/**
 * Abstract Requester running asynchronous requests and notifying a callback about their results.
 *
 * @param <T> the type of result returned by the request settings.
 */
public abstract class Requester<T> {

    protected CallbackDispatcher dispatcher;
    protected WeakReference<Context> contextRef;
    protected RequestBuilder request;

    /**
     * Builds a requester that will notify the given callback about requests running in the
     * background.
     *
     * @param callback
     *            the callback to be notified.
     * @throws IllegalArgumentException
     *             when the callback instance is null.
     */
    protected Requester(ResultCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null");
        }
        // createDispatcher and setup are overridable calls made during construction, before
        // subclass fields are initialised, so implementations may rely only on fields set here.
        this.dispatcher = this.createDispatcher()
                .setCallback(callback);

        this.request = new RequestBuilder();
        this.setup();
    }

    /**
     * Copy constructor.
     *
     * @param requester
     *            the object that is going to be copied.
     * @throws IllegalArgumentException
     *             when the requester object is null.
     */
    protected Requester(Requester requester) {
        if (requester == null) {
            throw new IllegalArgumentException("requester cannot be null");
        }

        this.dispatcher = this.createDispatcher()
                .copyCallbackFrom(requester.dispatcher);

        // The copy gets its own builder with a shallow copy of the params and no request id. setup
        // then runs and replaces type, enabled and the modifier ids with the subclass values.
        this.request = new RequestBuilder(requester.request);
        this.setup();
    }

    /**
     * Sets a custom placement id to the parameters of your Ad Request.
     *
     * @param placementId
     *            a User defined placement id for the Request
     * @return the instance of the implementing Requester.
     */
    @SuppressWarnings("unchecked")
    public T withPlacementId(String placementId) {
        request.setPlacementId(placementId);
        return this.getResult();
    }

    protected abstract void setup();

    /**
     * Method used to complete the settings before starting up a request.
     *
     * @return the Requester that was used in building the request.
     */
    protected abstract T getResult();

    /**
     * Start the request to the selected endpoint.
     *
     * @param context
     *            running in the Activity which asks for the request.
     */
    public final void start(final Context context) {

        // The checks run in order and only the first failure is reported, through the dispatcher
        // rather than as an exception.
        boolean isValid = false;
        // Verify not null
        if (context == null) {
            dispatcher.notifyError(ErrorCode.NULL_CONTEXT_REFERENCE);
        }
        // Check if the device support requests
        else if (!AndroidCompat.isDeviceSupported()) {
            dispatcher.notifyError(ErrorCode.DEVICE_NOT_SUPPORTED);
        } else if (!Sdk.getInstance().isStarted()) {
            dispatcher.notifyError(ErrorCode.SDK_NOT_STARTED);
        } else if (!dispatcher.hasCallback()) {
            // The callback must implement one of the dispatcher's accepted interfaces; a callback
            // of the wrong type is rejected here, before any request runs.
            dispatcher.notifyError(ErrorCode.MISMATCH_CALLBACK_TYPE);
        } else {
            isValid = true;
        }

        if (isValid) {
            // Held weakly, so a pending request does not keep the Activity from being collected.
            contextRef = new WeakReference<>(context);

            Task task = new Task() {

                @Override
                public void onRun() {
                    // Set the instance on the dispatcher
                    dispatcher.setRequest(request);

                    // The dispatcher must hold the builder before any result arrives, because
                    // dispatchSuccess and dispatchFailure read its enabled flag. Every start
                    // rebuilds the AdRequest on the SDK executor.
                    request.build();

                    // Check for a cached response
                    CacheEntry cacheEntry = Sdk.getInstance().getCacheManager().getCached(request);

                    if (cacheEntry != null) {
                        // A cache hit skips execute, so no network request is made.
                        dispatcher.deliverCached(cacheEntry);
                    } else {
                        execute(context, request);
                    }

                }
            };

            Sdk.getInstance().execute(task);
        }
    }

    /**
     * Do after request start when there is no cache copy.
     *
     * @param context
     *            running in the Activity
     * @param request
     *            the {@link RequestBuilder} configuration object.
     */
    protected abstract void execute(Context context, RequestBuilder request);

    protected abstract CallbackDispatcher createDispatcher();
}
