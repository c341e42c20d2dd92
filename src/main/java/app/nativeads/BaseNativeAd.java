/*
 * Holds the state every network's ad shares: its context, placement key and unit id, plus the
 * listener and loaded flag kept by load, recycle and the notify methods. A subclass supplies
 * getName, getPlacementMap and unbindView and reports through the notify methods, which reach no
 * one once recycle has dropped the listener. bindDefault and loadImage are helpers for binding
 * into a NativeViewHolder.
 */
package app.nativeads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.Map;

import adcore.NativeViewHolder;

/**
 * One network's native ad for a placement: it loads, reports to its listener and binds into a
 * view holder.
 */
public abstract class BaseNativeAd {
    protected Context mContext;
    protected String mPlacementId;
    protected String placementKey;
    protected boolean isVideoEnabled;
    protected boolean isPreserveLayout;
    protected boolean isCompactLayout;
    protected boolean isLimitReached;
    private NativeAdListener listener;
    private boolean loaded;

    public BaseNativeAd(Context context, String adPlacement) {
        mContext = context;
        placementKey = adPlacement;
        // This call runs before the subclass's own field initialisers, so the map has to come from
        // static state. A missing map, or a placement absent from it, leaves mPlacementId null and
        // isAvailable false.
        Map<String, String> ids = getPlacementMap();
        mPlacementId = ids == null ? null : ids.get(adPlacement);
    }

    protected abstract String getName();

    protected abstract Map<String, String> getPlacementMap();

    /** The network has a unit for this placement. */
    public boolean isAvailable() {
        return mPlacementId != null;
    }

    public void load(NativeAdListener listener) {
        this.listener = listener;
        // Stores the listener that the notify methods report to, and marks the ad as not loaded
        // until notifyLoaded.
        loaded = false;
    }

    protected long getExpiryMillis() {
        // 30 * 60 * 1000L is 1,800,000 ms, which is 30 minutes; the L makes the last
        // multiplication a long one.
        return 30 * 60 * 1000L;
    }

    public void recycle() {
        // With no listener, later notify calls reach no one, so a recycled ad stops calling the
        // control that loaded it.
        listener = null;
        loaded = false;
    }

    public void bindView(NativeViewHolder holder) {
    }

    public abstract void unbindView(NativeViewHolder holder);

    protected boolean isLoaded() {
        return loaded;
    }

    protected void notifyLoaded() {
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    protected void notifyError(int code, String msg) {
        if (listener != null) {
            // The int code reaches the listener boxed, as its Object error argument.
            listener.onAdError(this, code, msg);
        }
    }

    protected void notifyClicked() {
        if (listener != null) {
            listener.onAdClicked(this);
        }
    }

    /** Nothing to show: the placeholder stands in for the ad. */
    protected void bindDefault(NativeViewHolder holder) {
        if (holder.adContainer != null) {
            holder.adContainer.setVisibility(View.GONE);
        }
        if (holder.placeholder != null) {
            holder.placeholder.setVisibility(View.VISIBLE);
        }
    }

    protected void loadImage(Context context, String url, NativeViewHolder holder, boolean isIcon) {
        ImageView view = isIcon ? holder.iconView : holder.imageView;
        // A null url, or a layout without that view, loads nothing and leaves the view's drawable
        // as it was.
        if (url != null && view != null) {
            Glide.with(context).load(url).into(view);
        }
    }
}
