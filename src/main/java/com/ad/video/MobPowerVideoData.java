/*
 * Wraps a MobPower video ad as a VideoAdData. The constructor creates the ad for the resolved unit
 * id, tags it with the user id and installs a listener. That listener maps SDK events to the base
 * callbacks onLoadSuccess, onLoadFailed, onReward, onVideoStart and onVideoClose. loadVideoAd
 * requests an ad unless one is already ready, and canPlay and play rely on the SDK's ready flag.
 * The videoAd field is set once in the constructor and is used everywhere without null checks.
 */
package com.ad.video;

import android.app.Activity;

import com.mobpower.api.AdError;
import com.mobpower.video.api.VideoAd;
import com.mobpower.video.api.VideoListener;
import com.mobpower.video.api.VideoResult;

public final class MobPowerVideoData
  extends VideoAdData
{
  private String TAG = "MobPowerVideoData";
  private VideoAd videoAd;
  
  public MobPowerVideoData(Activity context, String placeId)
  {
    super(context, placeId);
    videoAd = new VideoAd(context, getAdUnitId());
    // The user id is set before the listener is installed and before any load, so the
    // server-to-server reward callback can be tied to the viewer.
    videoAd.setUserId(UserInfo.instance.getUserId());
    videoAd.setListener(new VideoListener()
    {
      @Override
      public void onAdClose(VideoResult result)
      {
        AdLog.logger.debug(getTAG(), "onAdClose");
        MobPowerVideoData.this.onVideoClose();
      }
      
      @Override
      public void onAdError(AdError error)
      {
        AdLog.logger.debug(getTAG(), "onAdError" + error);
        // Every SDK error is reported to the base class as a load failure with an empty reason;
        // the error itself is only logged.
        onLoadFailed("");
      }
      
      @Override
      public void onADS2SCallback(boolean success)
      {
        AdLog.logger.debug(getTAG(), "onADS2SCallback");
        // A reward is granted only when the server-side callback reports success; a false result
        // is only logged.
        if (success) {
          onReward();
        }
      }
      
      @Override
      public void onAdVideoStart()
      {
        AdLog.logger.debug(getTAG(), "onAdVideoStart");
        MobPowerVideoData.this.onVideoStart();
      }
      
      @Override
      public void onAdVideoComplete()
      {
        AdLog.logger.debug(getTAG(), "onAdVideoComplete");
      }
      
      @Override
      public void onVideoResume()
      {
        AdLog.logger.debug(getTAG(), "onVideoResume");
      }
      
      @Override
      public void onAdClicked()
      {
        AdLog.logger.debug(getTAG(), "onAdClicked");
      }
      
      @Override
      public void onAdLoaded()
      {
        AdLog.logger.debug(getTAG(), "onAdLoaded");
        // Results that arrive after the load timeout are dropped, and the loading flag is left
        // untouched.
        if (!isLoadTimedOut())
        {
          onLoadSuccess();
          setLoading(false);
        }
      }
      
      @Override
      public void onVideoPause()
      {
        AdLog.logger.debug(getTAG(), "onVideoPause");
      }
    });
    AdLog.logger.info(getTAG(), "uid: " + UserInfo.instance.getUserId());
  }
  
  @Override
  public String getName()
  {
    return VideoAdData.platforms.getMobPowerName();
  }
  
  @Override
  public String getTAG()
  {
    return TAG;
  }
  
  @Override
  public String getUnitId(String placeId)
  {
    return (String)UnitIdRegistry.registry.getMobPowerUnitIds().get(placeId);
  }
  
  @Override
  public void loadVideoAd()
  {
    if ((isEnabled()) && (!isLoading())) {
      // A ready ad short-circuits the request and is reported as loaded straight away.
      if (canPlay())
      {
        AdLog.logger.info(getTAG(), "onAdLoad: 自动缓存");
        onLoadSuccess();
      }
      else
      {
        super.loadVideoAd();
        videoAd.load();
      }
    }
  }
  
  @Override
  public boolean canPlay()
  {
    // No local loaded state is kept, so this reflects the SDK at the moment of the call.
    return videoAd.isReady();
  }
  
  @Override
  public void play()
  {
    if (canPlay()) {
      videoAd.show();
    }
  }
}
