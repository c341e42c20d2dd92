package sdk.callbacks;

import melrorix.CurrencyRate;
import melrorix.ErrorResponse;

/**
 * Callback to be notified for request results.
 * @see VirtualCurrencyRequester
 */
public interface RequestCallback extends ResultCallback {

    /**
     * Called on request success with the resulting data.
     *
     * @param response  the response object.
     */
    void onSuccess(CurrencyRate response);

    /**
     * Called on request failure with the resulting data.
     *
     * @param error  the response object which contains the error info.
     */
    void onFailure(ErrorResponse error);
}
