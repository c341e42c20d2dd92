/*
 * Base for screens that play rewarded videos. playVideo clears the reward flag, then plays a video
 * through RewardVideoAd with the video placement id, the subclass's video type and its game type.
 * The close event is forwarded to onRewardedVideoAdClosed and the other events are ignored. The
 * flag is set from outside through setVideoTaskCallback and read through getVideoEarnComplete, so
 * on close a subclass can tell whether the reward answer has arrived.
 */
package com.wallet.money.base;

import android.view.View;

import com.ad.video.AdPlacements;
import com.ad.video.VideoAdData;
import com.ad.video.VideoAdListener;
import com.wallet.money.RewardVideoAd;

import java.util.HashMap;

/**
 * 播放视频基类
 */
public abstract class VideoSupperActivity extends SupperActivity {
  /**
   * False from each playVideo call until setVideoTaskCallback(true) is called.
   */
  private boolean videoTaskCallback;

  private HashMap $_$_findViewCache;

  /** Whether the server has answered the last video's reward (S2C_video_tasks). */
  public final boolean getVideoEarnComplete() {
      return videoTaskCallback;
  }

  public final void setVideoTaskCallback(boolean videoTaskCallback) {
      this.videoTaskCallback = videoTaskCallback;
  }

  public final void playVideo() {
      videoTaskCallback = false;
      RewardVideoAd rewardVideoAd = new RewardVideoAd();
      String placementId = AdPlacements.INSTANCE.getVideoPlacementId();
      VideoAdListener listener = new VideoAdListener() {
          @Override
          public void onLoaded(VideoAdData data) {
          }

          @Override
          public void onFailed(VideoAdData data, String msg) {
          }

          @Override
          public void onShown(VideoAdData data) {
          }

          @Override
          public void onClosed(VideoAdData data) {
              VideoSupperActivity.this.onRewardedVideoAdClosed();
          }

          @Override
          public void onRewarded(VideoAdData data) {
          }

          @Override
          public void onClicked(VideoAdData data) {
          }
      };
      // The value is unboxed, so a null return from getVideoType throws a NullPointerException.
      Integer videoType = getVideoType();
      rewardVideoAd.play(placementId, listener, videoType.intValue(), getGameType());
  }

  /**
   * Default null means no game type is passed to the player.
   */
  public String getGameType() {
      return null;
  }

  public abstract Integer getVideoType();

  @Override
  public View _$_findCachedViewById(int i) {
      if ($_$_findViewCache == null) {
          $_$_findViewCache = new HashMap<>();
      }
      View view = (View) $_$_findViewCache.get(i);
      if (view == null) {
          view = findViewById(i);
          $_$_findViewCache.put(i, view);
      }
      return view;
  }

  public abstract void onRewardedVideoAdClosed();

  public VideoSupperActivity() {
        super();
    }
}
