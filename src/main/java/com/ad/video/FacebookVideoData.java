/*
 * Wraps a Facebook rewarded video ad as a VideoAdData. The constructor builds the ad for the
 * resolved unit id, attaches reward data and installs a listener. That listener turns SDK events
 * into the base class callbacks onLoadSuccess, onLoadFailed, onReward and onVideoClose.
 * loadVideoAd starts a request, while canPlay and play depend on the SDK's loaded state. onDestroy
 * releases the ad, after which canPlay stays false.
 */
package com.ad.video;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardData;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.S2SRewardedVideoAdListener;

public final class FacebookVideoData
  extends VideoAdData
{
  private String TAG = "FacebookVideoData";
  /**
   * Set to null by onDestroy. Every use checks for null first, so after destruction loads skip the
   * SDK and canPlay reports false.
   */
  private RewardedVideoAd rewardedAd;
  
  public FacebookVideoData(Activity context, String placeId)
  {
    super(context, placeId);
    // The unit id is read only after super(...) has run, so the base class already holds placeId
    // at this point.
    rewardedAd = new RewardedVideoAd(context, getAdUnitId());
    setPlatformName(VideoAdData.platforms.getFacebookName());
    RewardedVideoAd ad = rewardedAd;
    if (ad != null) {
      // The user id lets the server-side reward callback identify the viewer
      ad.setRewardData(new RewardData(UserInfo.instance.getUserId(), "100"));
    }
    ad = rewardedAd;
    if (ad != null) {
      // The listener is the only path by which load results, rewards and closes reach the base
      // class.
      ad.setAdListener(new S2SRewardedVideoAdListener()
      {
        @Override
        public void onError(Ad failedAd, AdError adError)
        {
          AdLog.logger.debug(getTAG(), "onError" + (adError == null ? null : adError.getErrorMessage()));
          // Failures pass an empty reason; the SDK message only goes to the log.
          onLoadFailed("");
        }
        
        @Override
        public void onLoggingImpression(Ad shownAd)
        {
          AdLog.logger.debug(getTAG(), "onLoggingImpression");
        }
        
        @Override
        public void onRewardServerFailed()
        {
          AdLog.logger.debug(getTAG(), "onRewardServerFailed");
        }
        
        @Override
        public void onRewardServerSuccess()
        {
          AdLog.logger.debug(getTAG(), "onRewardServerSuccess");
          // A reward is granted only when the reward server confirms it. onRewardedVideoCompleted
          // grants nothing by itself.
          onReward();
        }
        
        @Override
        public void onRewardedVideoClosed()
        {
          AdLog.logger.debug(getTAG(), "onRewardedVideoClosed");
          onVideoClose();
        }
        
        @Override
        public void onRewardedVideoCompleted()
        {
          AdLog.logger.debug(getTAG(), "onRewardedVideoCompleted");
        }
        
        @Override
        public void onAdClicked(Ad clickedAd)
        {
          AdLog.logger.debug(getTAG(), "onAdClicked");
        }
        
        @Override
        public void onAdLoaded(Ad loadedAd)
        {
          AdLog.logger.debug(getTAG(), "onAdLoaded");
          // A load result that arrives after the timeout is not reported, and the loading flag is
          // not cleared here.
          if (!isLoadTimedOut())
          {
            onLoadSuccess();
            setLoading(false);
          }
        }
      });
    }
  }
  
  @Override
  public String getName()
  {
    return VideoAdData.platforms.getFacebookName();
  }
  
  @Override
  public String getTAG()
  {
    return TAG;
  }
  
  @Override
  public String getUnitId(String placeId)
  {
    return (String)UnitIdRegistry.registry.getFacebookUnitIds().get(placeId);
  }
  
  @Override
  public void loadVideoAd()
  {
    if ((isEnabled()) && (!isLoading())) {
      // If an ad is already loaded, success is reported again without a new request. For example,
      // a second loadVideoAd call after onAdLoaded lands here.
      if (canPlay())
      {
        AdLog.logger.info(getTAG(), "onAdLoad: 自动缓存");
        onLoadSuccess();
      }
      else
      {
        // The base load runs before the SDK request is started.
        super.loadVideoAd();
        RewardedVideoAd ad = rewardedAd;
        if (ad != null) {
          ad.loadAd();
        }
      }
    }
  }
  
  @Override
  public boolean canPlay()
  {
    boolean adLoaded = false;
    if (rewardedAd != null)
    {
      RewardedVideoAd ad = rewardedAd;
      adLoaded = ad.isAdLoaded();
    }
    return adLoaded;
  }
  
  @Override
  public void play()
  {
    // Showing is skipped without any callback when no ad is loaded.
    if (canPlay())
    {
      RewardedVideoAd ad = rewardedAd;
      if (ad != null) {
        ad.show();
      }
    }
  }
  
  @Override
  public void onDestroy()
  {
    RewardedVideoAd ad = rewardedAd;
    if (ad != null) {
      ad.destroy();
    }
    // Once the field is null, canPlay returns false and both load and play skip the SDK.
    rewardedAd = null;
    super.onDestroy();
  }
}
