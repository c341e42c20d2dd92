package sdk.request;

import core.Sdk;

import util.CollectionUtils;
import util.HttpRequestBuilder;
import util.Strings;
import util.UrlFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Requester configuration as a builder.
 */
public final class RequestBuilder implements ParamsContainer {

    protected String type;
    protected String placementId;
    private String requestId;
    protected boolean enabled;
    protected Map<String, Object> params;
    protected int[] modifierIds;
    private AdRequest request;

    /** {@inheritDoc} */
    @Override
    public final ParamsContainer put(String key, Object param) {
        return this.putParam(key, param);
    }

    public RequestBuilder() {

    }

    /**
     * The request id and the built AdRequest are not copied, so the copy builds its own. The
     * modifier id array is shared. params is copied shallowly, and only when it is non-empty.
     */
    public RequestBuilder(RequestBuilder other) {
        this.placementId = other.placementId;
        this.type = other.type;
        this.enabled = other.enabled;
        this.modifierIds = other.modifierIds;
        if (CollectionUtils.isNotEmpty(other.params)) {
            this.params = new HashMap<String, Object>(other.params);
        }
    }

    public final RequestBuilder setType(String type) {
        this.type = type;
        return this;
    }

    public final RequestBuilder setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public final RequestBuilder setPlacementId(String placementId) {
        this.placementId = placementId;
        return this;
    }

    /**
     * The ids are keys into ModifierRegistry and are applied in the given order; the array is
     * stored as given, not copied.
     */
    public final RequestBuilder setModifierIds(int... modifierIds) {
        this.modifierIds = modifierIds;
        return this;
    }

    public final RequestBuilder setRequestId(String requestId) {
        this.requestId = requestId;
        return this;
    }

    public final String getRequestId() {
        return this.requestId;
    }

    @Override
    public final String getType() {
        return this.type;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final RequestBuilder removeParam(String key) {
        Map<String, String> params = getCustomParams();
        if (params != null) {
            params.remove(key);
        }
        return this;
    }

    /**
     * Adds an Object parameter to the Request
     *
     * @param key
     *            is the parameter name
     * @param param
     *            is the parameter value
     * @return the builder instance
     */
    public final RequestBuilder putParam(String key, Object param) {
        if (Strings.isNotEmpty(key)) {
            // A null value is stored as given; get then falls through to the SDK-wide param for
            // that key.
            this.getOrCreateParams().put(key, param);
        }
        return this;
    }

    /**
     * Builds only on first access, so builder changes made later are not reflected until build()
     * is called again.
     */
    public final AdRequest getAdRequest() {
        if (this.request == null) {
            this.build();
        }
        return this.request;
    }

    /**
     * Completes the builder segment and generates the request which will be
     * used to make the HTTP call.
     *
     * @return the builder instance
     */
    public final RequestBuilder build() {
        Sdk instance = Sdk.getInstance();

        // type is also the key passed to UrlFactory, so setType must be called before build.
        HttpRequestBuilder httpRequest = HttpRequestBuilder.create(UrlFactory.create(this.type), instance.getCredentials());
        // Each build replaces the previous AdRequest; modifiers always work on this fresh
        // instance.
        this.request = new AdRequest(httpRequest);

        // Apply all the request modifiers
        if (instance.isStarted()) {
            // Skipped when the SDK isn't started, which leaves the request without any modifier
            // params.
            instance.getModifierRegistry().apply(this, this.request);
        }

        // The URL is computed after the modifiers have run, so the HTTP params they add are
        // included.
        this.request.refreshUrl();

        return this;
    }

    protected final Map<String, String> getCustomParams() {
        // Null when no params exist or no custom-params map was stored. The cast assumes the
        // stored value is a Map of strings.
        return this.params != null ? (Map<String, String>) this.getOrCreateParams().get("CUSTOM_PARAMS_KEY") : null;
    }

    private Map<String, Object> getOrCreateParams() {
        if (this.params == null) {
            this.params = new HashMap<>();
        }
        return this.params;
    }

    /** {@inheritDoc} */
    @Override
    public final <T> T get(String key) {
        // A missing or null local value falls back to the SDK-wide param: an unset TRANSACTION_ID
        // reads Sdk.getParam("TRANSACTION_ID").
        return this.params != null && this.params.get(key) != null ? (T) this.params.get(key) : (T) Sdk.getInstance().getParam(key);
    }

    /**
     * Unlike get, there is no SDK fallback; returns null when the value is missing or of another
     * type.
     */
    public final <T> T getTyped(String key, Class<T> clazz) {
        if (CollectionUtils.isNotEmpty(this.params)) {
            Object result = this.params.get(key);
            if(result != null && clazz.isAssignableFrom(result.getClass())) {
                return clazz.cast(result);
            }
        }

        return null;
    }

    /** {@inheritDoc} */
    @Override
    public final <T> T getOrDefault(String key, Class<T> clazz, T defaultValue) {
        T value = this.getTyped(key, clazz);
        return value != null ? value : defaultValue;
    }

    public final String getPlacementId() {
        return placementId;
    }
}
