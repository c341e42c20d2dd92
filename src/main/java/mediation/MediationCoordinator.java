/*
 * Keeps one registry of mediation adapters keyed by lower-cased provider name, and routes ad
 * requests, interstitial display and session events to them. The constructor seeds the registry
 * with one built-in adapter. startMediation later adds more adapters, found by reflection, from a
 * task submitted to the Sdk. Lookups lower-case the name first, so callers may pass any case. An
 * unknown provider gets a future that resolves to false, and getLoader returns null for it.
 */
package mediation;

import android.app.Activity;
import android.content.Context;


import app.credentials.AppCredentials;
import app.netcache.NetworkAgent;
import app.network.AdapterLauncher;

import core.Sdk;
import requests.ShowRequest;

import util.CollectionUtils;
import util.Logger;
import util.Strings;

import mediation.base.AdFormat;
import mediation.model.AdEntry;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public final class MediationCoordinator {

    private static final String TAG = "MediationCoordinator";
    /**
     * Eagerly created singleton; the private constructor keeps it the only instance.
     */
    public static final MediationCoordinator INSTANCE = new MediationCoordinator();
    /**
     * Guards startMediation so the start task is submitted at most once. It is set before
     * submission, so a failed start is not retried.
     */
    private boolean started = false;
    /**
     * Null until startMediation runs; callers can wait on it for the start result.
     */
    private Future<Boolean> startFuture;
    private Map<String, MediationAdapter> adapters;

    private MediationCoordinator() {
        // A concurrent map because the start task submitted in startMediation writes into it while
        // the other methods read from it.
        adapters = new ConcurrentHashMap<String, MediationAdapter>();
        //register the built-in adapter
        adapters.put("Fyber".toLowerCase(Locale.ENGLISH), new sdk.mediation.MediationAdapter());
    }

    /**
     * Dispatches the session events to the all adapter instances.
     *
     * @param event type of dispatched session event.
     */
    public void notifySessionEvent(final int event) {
        // Skips dispatch when no adapters are registered; adapters inherit an empty onSessionEvent
        // unless they override it.
        if (CollectionUtils.isNotEmpty(adapters)) {
            Iterator<MediationAdapter> iterator = adapters.values().iterator();
            MediationAdapter adapter;
            while (iterator.hasNext()) {
                adapter = iterator.next();
                adapter.onSessionEvent(event);
            }
        }
    }


    public void startMediation(final Activity activity) {
        if (!started) {
            started = true;
            // The callable resolves to true whenever the starter class runs without throwing,
            // including the case of zero adapters to start.
            startFuture = Sdk.getInstance().submit(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    try {
                        // The starter class is looked up by name at runtime, so its absence shows
                        // up as ClassNotFoundException rather than as a build failure.
                        Class<?> mediationAdapterStarterCls = Class.forName("com.fyber.mediation.MediationAdapterStarter");
                        int startedAdaptersCount = (int) mediationAdapterStarterCls.getMethod("getAdaptersCount").invoke(null);
                        if (startedAdaptersCount > 0) {
                            AppCredentials credentials = Sdk.getInstance().getCredentials();
                            Future future = null;
                            // The launcher future is created only when the credentials carry a
                            // security token; otherwise startAdapters receives null.
                            if (Strings.hasText(credentials.getSecurityToken())) {
                                future = AdapterLauncher.launch(credentials, activity);
                            }
                            Map<String, MediationAdapter> mediationAdapterMap = (Map<String, MediationAdapter>) mediationAdapterStarterCls.getMethod("startAdapters", Activity.class, Future.class).invoke(null, activity, future);
                            if (!mediationAdapterMap.isEmpty()) {
                                for (Map.Entry<String, MediationAdapter> adapterEntry : mediationAdapterMap.entrySet()) {
                                    // Returned names are lower-cased like the built-in key; an
                                    // entry with an existing key replaces the adapter already
                                    // registered.
                                    adapters.put(adapterEntry.getKey().toLowerCase(Locale.ENGLISH), adapterEntry.getValue());
                                }
                            }
                        } else {
                            Logger.d(TAG, "No mediation adapters to start");
                        }
                    } catch (ClassNotFoundException e) {
                        Logger.d(TAG, "There was an issue starting mediation for this session");
                        Logger.d(TAG, "MediationAdapterStarter class was not found. " +
                                "(if you're currently not using mediation, disregard this message)\n" +
                                "It could mean that there's a proguard entry missing -" +
                                " \"-keep class com.fyber.mediation.MediationAdapterStarter { *;}\"\n" +
                                "Or the annotation processor did not run at compile time.");
                        return false;
                    } catch (Exception e) {
                        Logger.d(TAG, "There was an issue starting mediation for this session - " + e.getMessage());
                        Logger.d(TAG, "Make sure you're currently using 'fyber-annotations-compiler' 1.5.+ \n" +
                                "and that you have following proguard entry - \"-keep class com.fyber.mediation.MediationAdapterStarter { *;}\"");
                        return false;
                    }
                    Logger.d(TAG, "Finished sending \"start\" to all the adapters");
                    return true;
                }
            });
        }
    }

    public Future<Boolean> getStartFuture() {
        return startFuture;
    }

    public boolean isAvailable(String providerName, AdFormat format) {
        // providerName must be non-null. Lower-casing with the English locale makes the match
        // independent of both case and the device locale.
        providerName = providerName.toLowerCase(Locale.ENGLISH);
        MediationAdapter adapter = adapters.get(providerName);
        return adapter != null && adapter.isAvailable(format);
    }

    public Future<Boolean> requestAd(Context context, AdEntry adEntry) {
        Future<Boolean> requestFuture;
        String providerName = adEntry.getProviderName().toLowerCase(Locale.ENGLISH);
        MediationAdapter adapter = adapters.get(providerName);
        if (adapter != null) {
            requestFuture = adapter.requestAd(context, adEntry);
        } else {
            // A task returning false is submitted instead of returning null, so callers can handle
            // the result like any adapter future.
            requestFuture = getFalseFuture();
        }
        return requestFuture;
    }

    public boolean showInterstitial(Activity activity, ShowRequest showRequest) {
        AdEntry adEntry = showRequest.getAdEntry();
        if (adEntry != null) {
            String providerName = adEntry.getProviderName().toLowerCase(Locale.ENGLISH);
            // Also requires the adapter to have an interstitial provider, so true means the show
            // was actually delegated.
            if (isAvailable(providerName, AdFormat.INTERSTITIAL)) {
                adapters.get(providerName).showInterstitial(activity, showRequest);
                return true;
            }
        }
        return false;
    }

    public Future<Boolean> requestBannerAd(Context context, AdEntry adEntry, final NetworkAgent.ResultListener<com.fyber.ads.banners.mediation.BannerView> listener) {
        Future<Boolean> requestFuture;
        String providerName = adEntry.getProviderName().toLowerCase(Locale.ENGLISH);
        MediationAdapter adapter = adapters.get(providerName);
        if (adapter != null) {
            requestFuture = adapter.requestBannerAd(context, adEntry, listener);
        } else {
            requestFuture = getFalseFuture();
        }
        return requestFuture;
    }

    public NetworkAgent getLoader(String providerName, AdFormat format) {
        // Returns null for unknown providers and unsupported formats; for a supported format the
        // adapter's loader can still be null until a matching request builds it.
        if (isAvailable(providerName, format)) {
            providerName = providerName.toLowerCase(Locale.ENGLISH);
            MediationAdapter adapter = adapters.get(providerName);
            return adapter.getLoader(format);
        }
        return null;
    }

    private Future<Boolean> getFalseFuture() {
        return Sdk.getInstance().submit(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return false;
            }
        });
    }
}
