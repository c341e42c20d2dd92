package sdk.report;

import android.content.Context;

import app.credentials.AppCredentials;
import app.network.RequestRunnable;

import util.AndroidCompat;
import util.HttpRequestBuilder;
import util.Logger;
import util.Strings;
import util.UrlFactory;

import sdk.prefs.ResponseHandler;

import java.util.Map;

/**
 * Base class for reports sent in the background.
 */
public abstract class ReportTask {

    protected final String appId;
    protected Map<String, String> extraParams;

    /**
     * Returns true once the background thread has started, not when the report succeeds; the
     * outcome goes to the response handler.
     */
    public boolean sendReport(Context context) {
        if (!AndroidCompat.isDeviceSupported()) {
            Logger.warn(this.getTag(), "Only devices running Android API level 14 and above are able to report");

            return false;
        }

        AndroidCompat.init(context);

        final AppCredentials config = this.getConfig();

        // Extra params and SDK params are added before the subclass's buildRequest is called, so
        // the subclass sees them already in the builder.
        final HttpRequestBuilder request = this.buildRequest(HttpRequestBuilder
                .create(UrlFactory.create(this.getUrl()), config)
                .addParams(extraParams).addSdkParams());

        RequestRunnable runnable = new RequestRunnable(request, this.getResponseHandler());

        // A new thread is started for each report, so the network call never runs on the caller's
        // thread.
        new Thread(runnable).start();

        return true;
    }

    /**
     * Builds an instance of {@link sdk.report.ReportTask}.
     *
     * @param appId    the application id. Cannot be null or empty
     * @throws  IllegalArgumentException when the application id is either null or empty
     */
    protected ReportTask(String appId) {
        if (Strings.isEmpty(appId)) {
            throw new IllegalArgumentException("App id cannot be null nor empty.");
        }
        this.appId = appId;
    }

    protected abstract AppCredentials getConfig();

    protected abstract ResponseHandler getResponseHandler();

    protected abstract HttpRequestBuilder buildRequest(HttpRequestBuilder builder);

    protected abstract String getUrl();

    protected abstract String getTag();
}
