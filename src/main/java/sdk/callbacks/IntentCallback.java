package sdk.callbacks;

import android.content.Intent;

/**
 * Callback to be notified for intent actions {@link Intent}.
 */
public interface IntentCallback extends ResultCallback {

    /**
     * Receives the Intent produced by a request; errors arrive through onError instead.
     */
    void onIntent(Intent intent);
}
