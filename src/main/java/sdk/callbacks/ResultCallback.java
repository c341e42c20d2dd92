package sdk.callbacks;

/**
 * Base class for Callbacks to be notified for request results.
 * @see RequestCallback
 */
public interface ResultCallback {

    /**
     * Callback method to notify an error occurred.
     *
     * @param errorCode the error which originated the failure.
     */
    void onError(ErrorCode errorCode);
}
