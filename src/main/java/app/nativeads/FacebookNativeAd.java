/*
 * Requests one native ad from the SDK's NativeAd and binds it into a NativeViewHolder, optionally
 * with a video MediaView. load() first checks failureTimestamps, a map shared by every instance,
 * and refuses to request a placement that failed with error 1002 within the last 30 minutes.
 * bindView() needs an icon, a social context and a cover image, and otherwise uses bindDefault. It
 * fills texts and images, collects every bound view in clickableViews and registers them with the
 * ad. unbindView() undoes one bind's registration and media view, and recycle() unregisters and
 * destroys the ad itself.
 */
package app.nativeads;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.facebook.ads.NativeAd;

import adcore.AdConfig;
import adcore.NativeViewHolder;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class FacebookNativeAd extends BaseNativeAd {

    private NativeAd mNativeAd;
    /**
     * The media view used by the current bind, either the holder's own or one created in bindView;
     * unbindView clears it.
     */
    private MediaView mMediaView;
    /**
     * Reused across binds and emptied at the start of each one, so it lists only the views of the
     * latest bind.
     */
    public List<View> clickableViews;
    /**
     * Static, so a 1002 failure on one instance blocks that placementKey for every instance; each
     * value is the failure time in milliseconds.
     */
    private static final Map<String, Long> failureTimestamps = new ArrayMap<>();

    @Override
    protected String getName() {
        return "facebook";
    }

    public FacebookNativeAd(Context context, String adPlacement) {
        super(context, adPlacement);
    }
    @Override
    protected Map<String, String> getPlacementMap() {
        return AdConfig.facebookPlacements;
    }

    @Override
    protected long getExpiryMillis() {
        // Expiry window of 60 * 1000 = 60,000 ms.
        return 60 * 1000;
    }

    @Override
    public void load(final NativeAdListener listener) {
        super.load(listener);
        // After error 1002 this placement is not loaded again for 30 minutes
        Long lastTime = failureTimestamps.get(placementKey);
        if (lastTime == null) {
            lastTime = -1L;
        }
        // A negative value means no failure is recorded. Example: a failure at time t followed by
        // a load at t + 10 min is a gap under 1,800,000 ms, so error -12345 with an empty message
        // is reported without any request. A load at t + 31 min removes the entry and goes ahead.
        // The absolute value also treats a clock time earlier than the failure as inside the
        // window.
        if (lastTime >= 0) {
            if (Math.abs(System.currentTimeMillis() - lastTime) < 30 * 60 * 1000) {
                notifyError(-12345, "");
                return;
            } else {
                failureTimestamps.remove(placementKey);
            }
        }
        NativeAd nativeAd =  new NativeAd(mContext, mPlacementId);
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                Log.e("FacebookData", "facebook ad error:"+error.getErrorCode()+"-"+ error.getErrorMessage());
                if (error.getErrorCode() == 1002) {
                    // Only error 1002 is recorded; every other error is just reported.
                    failureTimestamps.put(placementKey, System.currentTimeMillis());
                }
                notifyError(error.getErrorCode(), error.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                notifyLoaded();
            }

            @Override
            public void onAdClicked(Ad ad) {
                notifyClicked();
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // Caches all media along with the ad (MediaCacheFlag.ALL).
        nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
        mNativeAd = nativeAd;
    }


    @Override
    public void recycle() {
        super.recycle();
        if (mNativeAd != null) {
            // Views are unregistered before the ad is destroyed.
            mNativeAd.unregisterView();
            mNativeAd.destroy();
            mNativeAd = null;
        }
        if (clickableViews != null) {
            clickableViews.clear();
            clickableViews = null;
        }

    }

    @Override
    public void bindView(final NativeViewHolder holder) {
        super.bindView(holder);
        if (holder.view == null) {
            return;
        }
        Context context = holder.view.getContext();
        if (context == null) {
            return;
        }
        // All three assets must be present; if any is missing, or there is no ad, the holder gets
        // the default binding.
        if (mNativeAd == null || mNativeAd.getAdIcon() == null ||
                mNativeAd.getAdSocialContext() == null ||
                mNativeAd.getAdCoverImage() == null) {
            bindDefault(holder);
            return;
        }
        // Outside the compact layout the social context and title views are hidden, though the
        // title still gets its text and is still added as clickable below.
        if(!isCompactLayout) {
            if(holder.socialContextView != null) {
                holder.socialContextView.setVisibility(View.GONE);
            }
            if(holder.titleView != null) {
                holder.titleView.setVisibility(View.GONE);
            }
        }
        if (holder.adContainer != null) {
            holder.adContainer.setVisibility(View.VISIBLE);
        }
        if (holder.placeholder != null) {
            holder.placeholder.setVisibility(View.GONE);
        }
        if(holder.mediaContainer != null) {
            holder.mediaContainer.setVisibility(View.VISIBLE);
        }
        // imageUrl holds the icon's URL and mediaUrl holds the cover image's URL.
        String imageUrl = mNativeAd.getAdIcon().getUrl();
        String mediaUrl = mNativeAd.getAdCoverImage().getUrl();
        if(clickableViews == null) {
            clickableViews = new LinkedList<>();
        }
        // Starts the list empty so views from an earlier bind are not registered again.
        if (clickableViews.size() > 0) {
            clickableViews.clear();
        }
        if(holder.titleView != null) {
            holder.titleView.setText(mNativeAd.getAdTitle());
            clickableViews.add(holder.titleView);
        }
        if(holder.bodyView != null) {
            holder.bodyView.setText(mNativeAd.getAdBody());
            clickableViews.add(holder.bodyView);
        }
        if(holder.ctaView != null) {
            holder.ctaView.setText(mNativeAd.getAdCallToAction());
            clickableViews.add(holder.ctaView);
        }

        if(holder.sponsoredView != null) {
            holder.sponsoredView.setVisibility(View.GONE);
        }
        mMediaView = holder.mediaView;
        // When the holder has no media view, video is enabled and an image view exists, a new
        // MediaView is inserted into the image view's parent right after it (index + 1), sized
        // MATCH_PARENT so it is drawn above the image. If that parent is not a ViewGroup, the view
        // is created but never attached.
        if(holder.imageView != null && mMediaView == null && isVideoEnabled) {
            mMediaView = new MediaView(context);
            mMediaView.setId(com.ads.R.id.facebook_mediaview);
            ViewParent parentView = holder.imageView.getParent();
            if(parentView instanceof ViewGroup) {
                int index = ((ViewGroup)parentView).indexOfChild(holder.imageView);
                ((ViewGroup)parentView).addView(mMediaView, index + 1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        boolean hasMedia = false;
        if(mMediaView != null) {

            hasMedia = true;
            clickableViews.add(mMediaView);
            mMediaView.setVisibility(View.VISIBLE);
            // The media view is reset with destroy() before this bind's listener and setNativeAd
            // are applied.
            mMediaView.destroy();
            mMediaView.setListener(new MediaViewListener() {
                @Override
                public void onPlay(MediaView mediaView) {
                    if(holder.imageView != null) {
                        // Dims the still image while the video plays; onPause and onComplete clear
                        // the filter.
                        holder.imageView.setColorFilter(0x88000000);
                    }
                }

                @Override
                public void onVolumeChange(MediaView mediaView, float volume) {

                }

                @Override
                public void onPause(MediaView mediaView) {
                    if(holder.imageView != null) {
                        holder.imageView.clearColorFilter();
                    }
                }

                @Override
                public void onComplete(MediaView mediaView) {

                    if(holder.imageView != null) {
                        holder.imageView.clearColorFilter();
                    }
                }

                @Override
                public void onEnterFullscreen(MediaView mediaView) {

                }

                @Override
                public void onExitFullscreen(MediaView mediaView) {

                }

                @Override
                public void onFullscreenBackground(MediaView mediaView) {
                    // Going to the background in fullscreen turns off the global videoSoundEnabled
                    // flag, which nothing in this class turns back on.
                    AdConfig.videoSoundEnabled = false;
                }

                @Override
                public void onFullscreenForeground(MediaView mediaView) {

                }
            });

            mMediaView.setNativeAd(mNativeAd);

        }
        if(holder.imageView != null) {
            clickableViews.add(holder.imageView);
            // With media, the cover image goes into imageView through the SDK's
            // downloadAndDisplayImage instead of loadImage. In a preserved layout, finishBinding
            // is then called at once with skipImage set.
            if(hasMedia) {
                NativeAd.downloadAndDisplayImage(mNativeAd.getAdCoverImage(), holder.imageView);
                if(isPreserveLayout) {
                    holder.skipImage = true;
                    holder.finishBinding();
                }
            }else {
                loadImage(context, mediaUrl, holder, false);
            }
        }
        if(holder.iconView != null) {
            clickableViews.add(holder.iconView);
            loadImage(context, imageUrl, holder, true);
        }

        if (holder.adChoicesContainer != null) {
            holder.adChoicesContainer.setVisibility(View.VISIBLE);
            holder.adChoicesContainer.removeAllViews();
            // A fresh AdChoicesView replaces whatever the container held from an earlier bind.
            AdChoicesView adChoicesView = new AdChoicesView(context, mNativeAd, true);
            holder.adChoicesContainer.addView(adChoicesView);
        }
        // Registers the container with every view collected above as clickable; unbindView and
        // recycle call unregisterView to undo this.
        mNativeAd.registerViewForInteraction(holder.adContainer, clickableViews);

        // Without a preserved layout, finishBinding runs here with both skip flags set; in a
        // preserved layout with media, it already ran above.
        if(!isPreserveLayout) {
            holder.skipIcon = true;
            holder.skipImage = true;
            holder.finishBinding();
        }
    }

    /**
     * A media view that bindView added is removed from its parent; the holder's own one stays in
     * its layout for the next bind. Either is destroyed.
     */
    @Override
    public void unbindView(NativeViewHolder holder) {
        if (mNativeAd != null) {
            mNativeAd.unregisterView();
        }
        if (holder.adChoicesContainer != null) {
            holder.adChoicesContainer.removeAllViews();
        }

        if (mMediaView != null) {
            if (mMediaView != holder.mediaView && mMediaView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mMediaView.getParent()).removeView(mMediaView);
            }
            // The listener, which holds this holder, is detached before the view is destroyed.
            mMediaView.setListener(null);
            mMediaView.destroy();
            mMediaView = null;
        }
    }


}
