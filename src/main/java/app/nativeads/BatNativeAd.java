/*
 * Loads native ads for the configured placement through MntLib, asking for one ad with creatives
 * of the size in creativeSize, and binds the first ad of the result to a NativeViewHolder. The
 * load callback keeps the MntNative only when it holds at least one ad, reports an error
 * otherwise, and forwards clicks. bindView fills the image, icon and texts, registers the ad
 * container with the SDK, and always ends with finishBinding. recycle() cleans the held MntNative.
 */
package app.nativeads;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mnt.Ad;
import com.mnt.AdError;
import com.mnt.IAdListener;
import com.mnt.MntAdType;
import com.mnt.MntBuild;
import com.mnt.MntLib;
import com.mnt.MntNative;

import adcore.AdConfig;
import adcore.NativeViewHolder;

import java.util.List;
import java.util.Map;

public class BatNativeAd extends BaseNativeAd {

    /**
     * Held from a load that returned ads until recycle() cleans it.
     */
    private MntNative nativeAd;
    /**
     * The same size is used for the load request and for reading creatives in bindView, so the two
     * stay in step.
     */
    private static final String creativeSize = Ad.AD_CREATIVE_SIZE_1200x627;

    public BatNativeAd(Context context, String adPlacement) {
        super(context, adPlacement);
    }

    @Override
    protected String getName() {
        return "bat";
    }
    @Override
    protected Map<String, String> getPlacementMap() {
        return AdConfig.batPlacements;
    }

    @Override
    public void load(final NativeAdListener listener) {
        super.load(listener);
        MntLib.load(new MntBuild.Builder(mContext, mPlacementId, MntAdType.NATIVE.getType(),
                new IAdListener() {
                    @Override
                    public void onAdLoadFinish(Object ad) {
                        // Remains the message when the result is not an MntNative at all.
                        String errorMessage = "UNKNOW";
                        if (ad instanceof MntNative) {
                            nativeAd = (MntNative) ad;
                            // An empty result is cleaned at once and reported as error code 0 with
                            // the message NO_ADS, instead of as loaded.
                            if (nativeAd.getAds() == null || nativeAd.getAds().size() == 0) {
                                nativeAd.clean();
                                nativeAd = null;
                                errorMessage = "NO_ADS";
                            } else {
                                notifyLoaded();
                            }
                        }

                        if (nativeAd == null) {
                            notifyError(0, errorMessage);
                        }
                    }

                    @Override
                    public void onAdError(AdError error) {
                        Log.d("", error.toString());
                        notifyError(error.getErrorCode(), error.getMsg());
                    }

                    @Override
                    public void onAdShowed() {
                    }

                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdClicked() {
                        notifyClicked();
                    }
                }).setAdsNum(1).setCreatives(creativeSize).build());
    }


    @Override
    public void bindView(NativeViewHolder holder) {
        super.bindView(holder);
        if(nativeAd == null) {
            return;
        }
        Context context = holder.view.getContext();
        if(context == null || nativeAd.getAds() == null || nativeAd.getAds().size() == 0) {
            return;
        }
        // Only the first ad is used, matching the request for a single ad.
        Ad ad = nativeAd.getAds().get(0);
        List<String> creatives = ad.getCreatives(creativeSize);
        // A missing creative URL or image view sets skipImage instead of starting a load; the icon
        // below follows the same rule with skipIcon.
        if (creatives == null || creatives.size() == 0 || TextUtils.isEmpty(creatives.get(0)) ||
                holder.imageView == null) {
            holder.skipImage = true;
        }else {
            loadImage(context, creatives.get(0), holder, false);
        }
        if(TextUtils.isEmpty(ad.getIcon()) || holder.iconView == null) {
            holder.skipIcon = true;
        }else {
            loadImage(context, ad.getIcon(), holder, true);
        }
        if(holder.titleView != null) {
            holder.titleView.setText(ad.getName());
        }

        if(holder.bodyView != null) {
            holder.bodyView.setText(ad.getDescription());
        }
        if(holder.ctaView != null) {
            holder.ctaView.setText(ad.getAdCallToAction());
        }
        // Registers the whole ad container with the SDK for this ad.
        nativeAd.registerView(holder.adContainer, ad);
        // Without a preserved layout, both skip flags are forced before finishBinding, even when
        // image loads were started.
        if(!isPreserveLayout) {
            holder.skipIcon = true;
            holder.skipImage = true;
        }
        holder.finishBinding();
    }

    @Override
    public void unbindView(NativeViewHolder holder) {

    }

    @Override
    public void recycle() {
        super.recycle();
        if(nativeAd != null) {
            nativeAd.clean();
            nativeAd = null;
        }
    }
}
