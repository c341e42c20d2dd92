package sdk.prefs;

import android.util.Log;

import util.Logger;

public abstract class ResponseHandler {

    /**
     * Handles the response code.
     *
     * <p>Logs a generic message according the response code.</p>
     *
     * @param responseCode  the response code
     */
    public final void handleResponseCode(int responseCode) {
        // Logged at info level; when the SDK logger is disabled it falls back to Android's Log, so
        // the message is still written.
        final String msg = "Report was unsuccessful. Response code: " + responseCode;

        if (Logger.isEnabled()) {
            Logger.i(this.getLogTag(), msg);
        } else {
            Log.i(this.getLogTag(), msg);
        }
    }

    public abstract void onResult();

    protected abstract String getLogTag();
}
