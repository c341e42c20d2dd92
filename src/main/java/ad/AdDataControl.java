/*
 * Runs a fallback chain of networks for one placement and binds the first ad that loads into a
 * FrameLayout. loadInto builds the chain and starts its head, onAdError moves on to the next
 * network, and onAdLoaded hands the ad to show. The control is the listener of every network in
 * its chain, and current, shown and holder are the state those callbacks share. The static preload
 * keeps unshown controls per placement, and showAd opens the full-screen ad page.
 */
package ad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.wallet.money.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import analytics.StatisticsUtils;
import android.content.Intent;
import com.lib.LibApp;
import com.wallet.money.AdShowActivity;

import adcore.NativeViewHolder;
import app.nativeads.AdmobNativeAd;
import app.nativeads.BaseNativeAd;
import app.nativeads.BatNativeAd;
import app.nativeads.FacebookNativeAd;
import app.nativeads.MobvistaNativeAd;
import app.nativeads.NativeAdListener;

/**
 * Loads a placement's native ad from its networks in turn (Facebook, AdMob, Mobvista, Batmobi),
 * the next one when a network fails, and shows the first that loads in a frame.
 */
public final class AdDataControl implements NativeAdListener {
    private String placement;
    /**
     * preload sets this to false, so its controls load an ad but never bind a view.
     */
    private boolean autoShow = true;
    private boolean autoRefresh;
    private boolean fullScreen;
    private int marginDp;
    private FrameLayout frame;
    private final List<BaseNativeAd> networks = new ArrayList<>();
    /**
     * Index into networks of the network now loading; callbacks from any other network are
     * ignored.
     */
    private int current;
    /**
     * Kept together with holder so that unbinding uses the holder the ad was bound with; null
     * while nothing is bound.
     */
    private BaseNativeAd shown;
    private NativeViewHolder holder;

    public AdDataControl setPlacement(String placement) {
        this.placement = placement;
        return this;
    }

    /** Shows the ad as soon as it loads (the default). */
    public AdDataControl setAutoShow(boolean autoShow) {
        this.autoShow = autoShow;
        return this;
    }

    /** Loads a new ad once the shown one is clicked. */
    public AdDataControl setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
        return this;
    }

    /** The large layout, with the ad's image, for a full-screen page. */
    public AdDataControl setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    public AdDataControl setMargin(int marginDp) {
        this.marginDp = marginDp;
        return this;
    }

    public void loadInto(FrameLayout frame) {
        // Releases the networks and the bound ad of any earlier load, and empties the old frame
        // before the new one is taken, so a reload starts from a fresh chain.
        recycle();
        this.frame = frame;
        Context context = frame.getContext();
        for (BaseNativeAd ad : new BaseNativeAd[]{new FacebookNativeAd(context, placement),
                new AdmobNativeAd(context, placement), new MobvistaNativeAd(context, placement),
                new BatNativeAd(context, placement)}) {
            // The array's order is the fallback order. For example, if only AdmobNativeAd and
            // BatNativeAd have a unit, networks is [AdMob, Bat], and Bat is asked only after AdMob
            // reports an error. If none has a unit, nothing loads and the frame stays empty.
            if (ad.isAvailable()) {
                networks.add(ad);
            }
        }
        current = 0;
        loadCurrent();
    }

    private void loadCurrent() {
        // Past the end means every network has failed, so nothing more is asked.
        if (current < networks.size()) {
            networks.get(current).load(this);
        }
    }

    @Override
    public void onAdLoaded(BaseNativeAd ad) {
        // Only the current network's ad is shown, so a late load from a network already passed
        // over is dropped. frame is null only before the first loadInto.
        if (autoShow && frame != null && ad == networks.get(current)) {
            show(ad);
        }
    }

    private void show(BaseNativeAd ad) {
        if (shown != null) {
            shown.unbindView(holder);
        }
        frame.removeAllViews();
        // Inflating with frame as the parent but not attached gives the view
        // FrameLayout.LayoutParams, which the cast below relies on.
        View view = LayoutInflater.from(frame.getContext())
                .inflate(fullScreen ? R.layout.layout_native_ad_full : R.layout.layout_native_ad, frame, false);
        // Converts dp to pixels and rounds: 10 dp at density 1.5 gives 15 px on every side.
        int margin = Math.round(marginDp * frame.getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        frame.addView(view, params);
        holder = NativeViewHolder.of(view);
        ad.bindView(holder);
        shown = ad;
    }

    @Override
    public void onAdError(BaseNativeAd ad, Object error, String message) {
        // Only an error from the network now loading moves the chain on. For example, with
        // [Facebook, AdMob], a Facebook error sets current to 1 and loads AdMob; an AdMob error
        // sets it to 2, and loadCurrent then asks no one.
        if (frame != null && current < networks.size() && ad == networks.get(current)) {
            current++;
            loadCurrent();
        }
    }

    @Override
    public void onAdImpression(BaseNativeAd ad) {
    }

    @Override
    public void onAdClosed(BaseNativeAd ad) {
    }

    @Override
    public void onAdClicked(BaseNativeAd ad) {
        if (autoRefresh && frame != null) {
            // Reloads the whole chain into the same frame, starting again from its first network;
            // loadInto recycles the clicked ad first.
            loadInto(frame);
        }
    }

    private static final Map<String, Integer> PRELOAD_COUNTS = new HashMap<>();
    private static final Map<String, List<AdDataControl>> PRELOADED = new HashMap<>();

    /** How many ads preload keeps loaded for the placement (one unless set). */
    public static void setPreloadCount(String placement, int count) {
        PRELOAD_COUNTS.put(placement, count);
    }

    /** Loads the placement's ads ahead of the page that shows them; a second call loads them again. */
    public static void preload(String placement) {
        // Recycles the controls of any earlier preload of this placement before replacing them, so
        // their networks stop reporting.
        List<AdDataControl> controls = PRELOADED.remove(placement);
        if (controls != null) {
            for (AdDataControl control : controls) {
                control.recycle();
            }
        }
        controls = new ArrayList<>();
        Integer count = PRELOAD_COUNTS.get(placement);
        // With no count set, one control is made; a count of 0 or less stores an empty list. A
        // count of 3 makes three controls, each running its own chain.
        for (int i = 0; i < (count == null ? 1 : count); i++) {
            AdDataControl control = new AdDataControl().setPlacement(placement).setAutoShow(false);
            // Each control loads into a new frame on the application context that is not attached
            // to any layout here.
            control.loadInto(new FrameLayout(LibApp.APP));
            controls.add(control);
        }
        PRELOADED.put(placement, controls);
    }

    /** Shows the full-screen ad page and reports the event with its value. */
    public static void showAd(String placement, EventParams params) {
        // The event id is the placement plus "_show", sent with the value as text: placement p
        // with value 5 reports "p_show" with "5".
        StatisticsUtils.instance.onEventWithValue(LibApp.APP, placement + "_show", String.valueOf(params.getValue()));
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
        // context, not from an activity.
        LibApp.APP.startActivity(new Intent(LibApp.APP, AdShowActivity.class)
                .putExtra("from_type", placement).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Takes the ad out of its frame and lets the networks go. */
    public void recycle() {
        if (shown != null) {
            // Recycling each network drops its listener, so none of them calls this control again.
            shown.unbindView(holder);
            shown = null;
        }
        for (BaseNativeAd ad : networks) {
            ad.recycle();
        }
        networks.clear();
        // The frame itself is kept, so onAdClicked can load into it again.
        if (frame != null) {
            frame.removeAllViews();
        }
    }
}
