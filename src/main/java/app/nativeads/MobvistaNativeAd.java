/*
 * Loads one Campaign through MvNativeHandler and binds it to a NativeViewHolder. It shows either a
 * still image or, with video enabled, an MVMediaView placed in the image view's parent. load()
 * builds the handler's properties, attaches the listener and starts loading; the first campaign is
 * kept and counts as loaded only when its type is 1. bindView() registers the ad container with
 * the handler and remembers it in registeredView, which unbindView() and recycle() use to
 * unregister; both of them also detach and destroy the media view.
 */
package app.nativeads;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.mobvista.msdk.nativex.view.MVMediaView;
import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.Frame;
import com.mobvista.msdk.out.MvNativeHandler;
import com.mobvista.msdk.out.NativeListener;

import adcore.AdConfig;
import adcore.NativeViewHolder;

import java.util.List;
import java.util.Map;

public class MobvistaNativeAd extends BaseNativeAd {

    /**
     * Created anew by each load() and released in recycle().
     */
    private MvNativeHandler nativeHandler;
    private Campaign campaign;
    /**
     * The container passed to registerView, kept so that unregisterView receives the same view.
     */
    private View registeredView;
    private MVMediaView mediaView;

    @Override
    protected String getName() {
        return "mobvista";
    }


    public MobvistaNativeAd(Context context, String adPlacement) {
        super(context, adPlacement);
    }

    @Override
    protected Map<String, String> getPlacementMap() {
        return AdConfig.mobvistaPlacements;
    }


    @Override
    public void load(final NativeAdListener listener) {
        super.load(listener);
        // Video properties are added only when video is enabled: layout type 0 and a 720 x 480
        // video size.
        Map<String, Object> properties = MvNativeHandler.getNativeProperties(mPlacementId);
        if (isVideoEnabled) {
            properties.put("layout_type", 0);
            properties.put("native_video_width", 720);
            properties.put("native_video_height", 480);
            properties.put("videoSupport", true);
        }
        // One ad is requested whatever the video setting.
        properties.put("ad_num", 1);
        nativeHandler = new MvNativeHandler(properties , mContext);
        nativeHandler.setAdListener(new NativeListener.NativeAdListener() {
            @Override
            public void onAdLoaded(List<Campaign> list, int i) {
                boolean success = false;
                if(list != null && list.size() > 0) {
                    campaign = list.get(0);
                    // The first campaign is stored before its type is checked. A type other than
                    // 1, or an empty list, is reported as error code 0 with an empty message.
                    success = campaign.getType() == 1;
                }
                if(success) {
                    notifyLoaded();
                }else{
                    notifyError(0, "");
                }
            }
            @Override
            public void onAdLoadError(String s) {
                notifyError(0, s);
            }

            @Override
            public void onAdFramesLoaded(List<Frame> list) {

            }

            @Override
            public void onLoggingImpression(int i) {

            }

            @Override
            public void onAdClick(Campaign campaign) {
                notifyClicked();
            }
        });
        nativeHandler.load();
    }


    @Override
    public void bindView(NativeViewHolder holder) {
        super.bindView(holder);
        if(campaign == null) {
            return;
        }
        Context context = holder.view.getContext();
        if(context == null || nativeHandler == null) {
            return;
        }
        // With no image URL or no image view, skipImage is set. Otherwise the still image is
        // loaded, or, with video enabled, the media view takes the image's place.
        if(TextUtils.isEmpty(campaign.getImageUrl()) || holder.imageView == null) {
            holder.skipImage = true;
        }else {
            if(!isVideoEnabled) {
                loadImage(context, campaign.getImageUrl(), holder, false);
            }else {
                // Reuses an MVMediaView already added to this parent under the fixed id, so
                // rebinding the same layout does not add a second one. A new one is appended to
                // the parent with -1 for width and height, the platform's MATCH_PARENT.
                ViewGroup parent = (ViewGroup) holder.imageView.getParent();
                mediaView = (MVMediaView) parent.findViewById(com.ads.R.id.mobvista_mediaview);
                if (mediaView == null) {
                    mediaView = new MVMediaView(context);
                    mediaView.setId(com.ads.R.id.mobvista_mediaview);
                    parent.addView(mediaView, -1,  -1);
                }
                mediaView.setIsAllowFullScreen(true);
                mediaView.setNativeAd(campaign);
                // The video path sets skipImage because no still image is loaded.
                holder.skipImage = true;
            }
        }

        if(TextUtils.isEmpty(campaign.getIconUrl()) || holder.iconView == null) {
            holder.skipIcon = true;
        }else {
            loadImage(context, campaign.getIconUrl(), holder, true);
        }
        if(holder.titleView != null) {
            holder.titleView.setText(campaign.getAppName());
        }

        if(holder.bodyView != null) {
            holder.bodyView.setText(campaign.getAppDesc());
        }
        if(holder.ctaView != null) {
            holder.ctaView.setText(campaign.getAdCall());
        }
        // registeredView is set before registering, so unbindView can undo exactly this
        // registration.
        registeredView = holder.adContainer;
        nativeHandler.registerView(holder.adContainer, campaign);
        // finishBinding always runs; outside a preserved layout it sees both skip flags set.
        if(!isPreserveLayout) {
            holder.skipIcon = true;
            holder.skipImage = true;
        }
        holder.finishBinding();
    }

    @Override
    public void unbindView(NativeViewHolder holder) {
        // Unregistering needs the handler, the container and the campaign all present;
        // registeredView is cleared either way.
        if(nativeHandler != null && registeredView != null && campaign != null) {
            nativeHandler.unregisterView(registeredView, campaign);
        }
        registeredView = null;
        if (mediaView != null) {
            if (mediaView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mediaView.getParent()).removeView(mediaView);
            }
            mediaView.destory();
            mediaView = null;
        }
    }

    @Override
    public void recycle() {
        super.recycle();
        if(nativeHandler != null) {
            // The handler is released before the container is unregistered. The handler and
            // campaign are then dropped, so a later bindView returns early.
            nativeHandler.release();
            if(registeredView != null && campaign != null) {
                nativeHandler.unregisterView(registeredView, campaign);
            }
            nativeHandler = null;
        }
        campaign = null;
        registeredView = null;
        if (mediaView != null) {
            if (mediaView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mediaView.getParent()).removeView(mediaView);
            }
            mediaView.destory();
            mediaView = null;
        }
    }
}
