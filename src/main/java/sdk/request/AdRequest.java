/*
 * Wraps an HttpRequestBuilder with a cached URL, a side map of named values and a location flag,
 * all exposed to whoever handles the request next. Modifiers such as ContextModifier write to the
 * builder, so their values reach the URL only if they run before the URL is first built, or if
 * refreshUrl follows.
 */
package sdk.request;

import util.HttpRequestBuilder;
import util.Strings;

import java.util.HashMap;
import java.util.Map;

/**
 * Container class with all the parameters needed for an Ad Request to any supported API.
 */
public final class AdRequest {

    protected Map<String, String> params;
    protected HttpRequestBuilder httpRequest;
    protected String url;
    private boolean locationAvailable;

    public AdRequest(HttpRequestBuilder httpRequest) {
        super();

        // These params are kept apart from the HTTP request; the URL is built only from
        // httpRequest.
        this.params = new HashMap<>(3);
        this.httpRequest = httpRequest;
    }

    /**
     * Adds a parameter to this AdRequest.
     *
     * @param param
     *            the parameter name
     * @param value
     *            the parameter value
     * @return the instance of the AdRequest
     */
    public final AdRequest addParam(String param, String value) {
        // A null or empty name is dropped, but a null value is stored, since HashMap allows it;
        // addParam("", "x") leaves the map unchanged and still returns this.
        if (Strings.isNotEmpty(param)) {
            params.put(param, value);
        }
        return this;
    }

    /**
     * @return the full URL already calculated for the HTTP call
     */
    public final String getUrl() {
        // The URL is built on first use when empty, then kept, so HTTP params added afterwards
        // need an explicit refreshUrl.
        if (Strings.isEmpty(this.url)) {
            this.refreshUrl();

        }
        return url;
    }

    /**
     * Sets the new URL to be used for this AdRequest
     * @return the AdRequest instance.
     */
    public final AdRequest refreshUrl() {
        // Recomputed from the HTTP builder on each call, replacing the previous URL.
        this.url = this.httpRequest.buildUrl();

        return this;
    }

    public final HttpRequestBuilder getHttpRequest() {
        return this.httpRequest;
    }

    /**
     * @return the collection of parameters added to this AdRequest.
     */
    public final Map<String, String> getParams() {
        // The live map, not a copy, so a caller's changes show up in later reads.
        return params;
    }

    public final AdRequest setLocationAvailable(boolean available) {
        // Only stored and reported back; nothing in this class acts on it.
        this.locationAvailable = available;

        return this;
    }

    public final boolean isLocationAvailable() {
        return this.locationAvailable;
    }
}
