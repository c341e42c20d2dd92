/*
 * Combines one child adapter per network in AdConfig.adTypes for a single placement, trying them
 * in that order. load() creates fresh children through the factory and registers this adapter as
 * their listener. showInternal and isAdLoaded stop at the first child that succeeds. Only open and
 * close events are re-sent through this adapter's notify methods, so the global listener receives
 * those twice, once from the child and once from here.
 */
package ads.mediation;

import android.content.Context;

import java.util.Map;

public class MultiAdapter extends AdAdapter implements AdAdapterListener {
    static AdAdapterFactory factory = new AdAdapterFactory();

    private AdAdapter[] adapters;

    public MultiAdapter(Context context, String adType) {
        super(context, adType);
    }

    @Override
    public String getName() {
        return "multi";
    }

    @Override
    protected void destroyAd() {
        if (adapters != null) {
            for (AdAdapter adapter : adapters) {
                if (adapter != null) {
                    adapter.destroyAd();
                }
            }
        }
    }

    @Override
    public void refreshIfExpired() {
        if (adapters != null) {
            for (AdAdapter adapter : adapters) {
                if (adapter != null) {
                    adapter.load();
                }
            }
        }
    }

    @Override
    protected boolean showInternal() {
        boolean succ = false;
        if (adapters != null) {
            for (int i = 0; i < adapters.length; i++) {
                AdAdapter adapter = adapters[i];
                if (adapter != null) {
                    succ = adapter.show();
                    if (succ) {
                        break;
                    }
                }
            }
        }
        return succ;
    }

    @Override
    protected Map<String, String> getPlacementMap() {
        // Returning null leaves this adapter's mPlacementId null. Each child looks up its own id.
        return null;
    }

    @Override
    protected boolean isAdLoaded() {
        boolean succ = false;
        if (adapters != null) {
            for (int i = 0; i < adapters.length; i++) {
                AdAdapter adapter = adapters[i];
                if (adapter != null) {
                    succ = adapter.isAdLoaded();
                    if (succ) {
                        break;
                    }
                }
            }
        }
        return succ;
    }

    @Override
    public void load() {
        super.load();

        if (mContext != null) {
            int c = 0;
            if (adapters == null) {
                // The array is sized once to the number of types. c fills it from slot 0 on every
                // load, so types the factory rejects leave the trailing slots null, and the loops
                // skip those slots.
                adapters = new AdAdapter[AdConfig.adTypes.length];
            }

            for (int adType : AdConfig.adTypes) {
                AdAdapter adapter = factory.b(mContext, adType, mAdType);
                if (adapter != null) {
                    adapters[c] = adapter;
                    c++;
                    adapter.setListener(this);
                    adapter.load();
                }
            }
        }
    }

    @Override
    public void onAdLoaded(AdAdapter ad) {
    }

    @Override
    public void onAdFailed(AdAdapter ad) {
    }

    @Override
    public void onAdOpened(AdAdapter ad) {
        notifyOpened();
    }

    @Override
    public void onAdClicked(AdAdapter ad) {
    }

    @Override
    public void onAdClosed(AdAdapter ad) {
        notifyClosed();
    }
}
