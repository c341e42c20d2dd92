/*
 * Holds the SDK's single instance and one shared background executor that every submit and execute
 * call uses. start must run first: it fills in the credentials, builds the modifier registry (null
 * until then) and marks the SDK started. The cache and parameters exist from class load and
 * survive repeated starts. loaderFor and bannerLoaderFor return network builders with a request
 * timeout validator and a cache-disabled validator.
 */
package core;

import android.content.Context;

import com.fyber.ads.banners.mediation.BannerException;
import com.fyber.ads.banners.mediation.BannerProvider;
import com.fyber.ads.banners.mediation.BannerView;
import com.fyber.exceptions.OperationException;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import app.credentials.AppCredentials;
import app.netcache.CacheDisabledValidator;
import app.netcache.NetworkAgent;
import app.netcache.RequestTimeoutValidator;
import app.network.BackgroundExecutor;
import interstitial.AdSettings;
import sdk.request.ModifierRegistry;
import util.AndroidCompat;
import util.Task;

/**
 * The ad SDK: started once with the app's credentials, it runs the SDK's work on its background
 * executor and holds the request modifiers, the response cache and the SDK-wide parameters.
 */
public final class Sdk {
    private static final Sdk INSTANCE = new Sdk();
    private static final ExecutorService EXECUTOR = new BackgroundExecutor();

    /**
     * Holds AppCredentials.EMPTY until start replaces it.
     */
    private AppCredentials credentials = AppCredentials.EMPTY;
    private ModifierRegistry modifierRegistry;
    private final CacheManager cacheManager = new CacheManager();
    private final Map<String, Object> params = new ConcurrentHashMap<>();
    /**
     * Volatile, so isStarted on any thread sees the value that start wrote.
     */
    private volatile boolean started;

    public static Sdk getInstance() {
        return INSTANCE;
    }

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }

    /** Starts the SDK for the app with these credentials. */
    public static Sdk start(Context context, AppCredentials credentials) {
        AndroidCompat.init(context);
        INSTANCE.credentials = credentials;
        // The application context is kept instead of the passed one, so an activity is not held
        // past its life. A later start replaces both the registry and the credentials.
        INSTANCE.modifierRegistry = new ModifierRegistry(context.getApplicationContext());
        INSTANCE.started = true;
        return INSTANCE;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isRunning() {
        // Returns false once the executor is shut down, even after start.
        return started && !EXECUTOR.isShutdown();
    }

    public AppCredentials getCredentials() {
        return credentials;
    }

    public <T> Future<T> submit(Callable<T> task) {
        // The Future carries the task's result or its exception; execute gives back neither.
        return EXECUTOR.submit(task);
    }

    public void execute(Task task) {
        EXECUTOR.execute(task);
    }

    /** An SDK-wide request parameter, such as the last transaction id of the currency server. */
    public Object getParam(String key) {
        return params.get(key);
    }

    public void putParam(String key, Object value) {
        // ConcurrentHashMap takes no null key or value, so a null throws NullPointerException.
        params.put(key, value);
    }

    public ModifierRegistry getModifierRegistry() {
        return modifierRegistry;
    }

    public CacheManager getCacheManager() {
        return cacheManager;
    }

    /**
     * A loader of interstitials from the provider: one request in flight unless the last one is a
     * minute old, and its result reused unless the request disables the cache.
     */
    public NetworkAgent.Builder<Boolean, OperationException> loaderFor(AdSettings<?> provider) {
        return new NetworkAgent.Builder<Boolean, OperationException>(provider)
                .addRequestValidators(Arrays.asList(new RequestTimeoutValidator()))
                .addCacheValidators(Arrays.asList(new CacheDisabledValidator()));
    }

    public NetworkAgent.Builder<BannerView, BannerException> bannerLoaderFor(BannerProvider<?> provider) {
        // Uses the same two validators as loaderFor, applied to banners.
        return new NetworkAgent.Builder<BannerView, BannerException>(provider)
                .addRequestValidators(Arrays.asList(new RequestTimeoutValidator()))
                .addCacheValidators(Arrays.asList(new CacheDisabledValidator()));
    }
}
