/*
 * Links the ad server and the show call through one piece of state. execute asks the server for an
 * ad for the request's ad id and reports to the listener. The answer's url is held in adUrl until
 * show opens it once.
 */
package ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.fyber.exceptions.OperationException;
import com.google.gson.JsonParser;

import java.io.IOException;

import app.network.RequestTask;
import core.Sdk;
import display.DisplayMediator;
import event.AdEvent;
import interstitial.AdSettings;
import requests.ShowRequest;
import sdk.mediation.MediationAdapter;
import sdk.params.ParamsMap;
import util.HttpRequest;
import util.HttpRequestBuilder;
import util.UrlFactory;

/**
 * The built-in network's interstitials: a request to the ad server gives an ad (its page) or no
 * fill; showing it taps through to the ad's page.
 */
public final class AdapterHelper extends AdSettings<MediationAdapter> {
    /**
     * Set by a 200 answer and cleared by show; volatile, so a write made in the request task is
     * seen by the thread that calls show.
     */
    private volatile String adUrl;

    /** The provider of the adapter. */
    public AdapterHelper(MediationAdapter adapter) {
    }

    @Override
    public void execute(Context context, ParamsMap request) {
        params = request;
        HttpRequestBuilder url = HttpRequestBuilder
                .create(UrlFactory.create("interstitial"), Sdk.getInstance().getCredentials()).addSdkParams()
                .addParam("ad_id", request.<String>get(ParamsMap.adIdKey));
        Sdk.getInstance().submit(new RequestTask<Void>(url) {
            @Override
            protected String getOperationName() {
                return "InterstitialRequest";
            }

            @Override
            protected Void handleError(IOException e) {
                listener.onError(new OperationException(e.getMessage()), request);
                return null;
            }

            @Override
            protected Void parseResponse(HttpRequest response) {
                // A 200 answer is a fill: the body is a JSON object whose "url" string is kept for
                // show, and onSuccess(true) follows. A 204 answer means no fill and is reported as
                // onSuccess(null). Any other status is an error carrying its code, such as "ad
                // server answered 500".
                if (response.getStatusCode() == 200) {
                    adUrl = JsonParser.parseString(response.getResult()).getAsJsonObject().get("url").getAsString();
                    listener.onSuccess(true, request);
                } else if (response.getStatusCode() == 204) {
                    listener.onSuccess(null, request);
                } else {
                    listener.onError(new OperationException("ad server answered " + response.getStatusCode()), request);
                }
                return null;
            }
        });
    }

    @Override
    public void show(Activity activity, ShowRequest showRequest) {
        // Reads adUrl once and clears it, so each loaded ad opens at most once; with no load since
        // the last show, nothing happens.
        String url = adUrl;
        if (url != null) {
            adUrl = null;
            new InterstitialClickthroughBrowserListener()
                    .onClickthrough(new DisplayMediator(activity), AdEvent.CLICK, Uri.parse(url));
        }
    }
}
