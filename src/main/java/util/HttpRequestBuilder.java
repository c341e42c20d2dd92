/*
 * Collects query parameters in insertion order, starting with appid and uid from the credentials;
 * buildUrl appends them to the base URL. Each add method returns the builder for chaining. A
 * repeated key keeps its first position but takes the new value, and null values are left out of
 * the URL, so adding a key with null hides an earlier value.
 */
package util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import app.credentials.AppCredentials;

/** The URL of an ad server request: its base, the app and user it is for, and its parameters. */
public final class HttpRequestBuilder {
    private final String baseUrl;
    private final Map<String, String> params = new LinkedHashMap<>();

    private HttpRequestBuilder(String baseUrl, AppCredentials credentials) {
        this.baseUrl = baseUrl;
        // Example: app id 7 and user id u1, then setPlacementId("p"), make buildUrl on base b
        // return b?appid=7&uid=u1&placement_id=p.
        addParam("appid", credentials.getAppId()).addParam("uid", credentials.getUserId());
    }

    public static HttpRequestBuilder create(String baseUrl, AppCredentials credentials) {
        return new HttpRequestBuilder(baseUrl, credentials);
    }

    public HttpRequestBuilder addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    public HttpRequestBuilder addParams(Map<String, String> values) {
        if (values != null) {
            params.putAll(values);
        }
        return this;
    }

    /** When the request is made. */
    public HttpRequestBuilder addSdkParams() {
        // Seconds by integer division: 1234567 ms gives "1234".
        return addParam("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
    }

    /** The device and its language. */
    public HttpRequestBuilder addOptionalParams() {
        return addParam("os_version", Build.VERSION.RELEASE).addParam("phone_version", Build.MODEL)
                .addParam("language", Locale.getDefault().getLanguage());
    }

    /** Whether the device is online. */
    public HttpRequestBuilder addStatusParams() {
        Context context = AndroidCompat.getContext();
        // Without a context from AndroidCompat.init the value is null, so network_connection is
        // left out of the URL rather than sent empty.
        return addParam("network_connection", context == null ? null : dp.PrefsHelper.getNetworkType(context));
    }

    public HttpRequestBuilder setPlacementId(String placementId) {
        return addParam("placement_id", placementId);
    }

    public HttpRequestBuilder setExtended(boolean extended) {
        return addParam("extended", String.valueOf(extended));
    }

    public HttpRequestBuilder setRequestId(String requestId) {
        return addParam("request_id", requestId);
    }

    public String buildUrl() {
        Uri.Builder uri = Uri.parse(baseUrl).buildUpon();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getValue() != null) {
                // appendQueryParameter percent-encodes keys and values, so callers pass raw text.
                uri.appendQueryParameter(param.getKey(), param.getValue());
            }
        }
        return uri.build().toString();
    }
}
