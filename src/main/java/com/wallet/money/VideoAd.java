package com.wallet.money;

import android.text.TextUtils;

import app.net.request.C2SReward;
import app.net.request.C2SRewardControl;
import app.net.request.C2SRewardControlData;
import app.net.request.C2SRewardData;

import com.ad.video.LoadVideoAdListener;
import com.ad.video.UnitIdRecord;
import com.ad.video.VideoAdData;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

@kotlin.Metadata(d1 = "\u00000\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0010\u000b\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0003\u0018\0 \u00112\u00020\u0001:\u0001\u0011B\u0005\u00a2\u0006\u0002\u0010\u0002J,\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\u00042\b\u0010\f\u001a\u0004\u0018\u00010\r2\u0006\u0010\u000e\u001a\u00020\u000f2\n\b\u0002\u0010\u0010\u001a\u0004\u0018\u00010\u0004R\u0014\u0010\u0003\u001a\u00020\u0004X\u0086D\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006R\u000e\u0010\u0007\u001a\u00020\bX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0012", d2 = {"Lcom/wallet/money/VideoAd;", "", "()V", "TAG", "", "getTAG", "()Ljava/lang/String;", "mIsClosed", "", "playVideo", "", "placeId", "listener", "Lcom/ad/video/LoadVideoAdListener;", "type", "", "gameType", "Companion", "app_release"})
public final class VideoAd {
   public static final VideoAd.Companion Companion = new VideoAd.Companion((DefaultConstructorMarker)null);
   private final String TAG;

   public VideoAd() {
      this.TAG = "Video_";
   }

   // Fills in the default gameType when the mask marks it as omitted.
   public static void playVideo$default(VideoAd videoAd, String placeId, LoadVideoAdListener listener, int type, String gameType, int mask, Object handler) {
      if ((mask & 8) != 0) {
         gameType = (String)null;
      }

      videoAd.playVideo(placeId, listener, type, gameType);
   }

   public final void playVideo(String placeId, final LoadVideoAdListener listener, final int type, String gameType) {
      Intrinsics.checkParameterIsNotNull(placeId, "placeId");
      final Ref.ObjectRef ad = new Ref.ObjectRef();
      ad.element = new UnitIdRecord(placeId);
      if ((UnitIdRecord)ad.element != null && ((UnitIdRecord)ad.element).isReady()) {
         VideoAd.Companion.rewardControl(type, gameType);
         ((UnitIdRecord)ad.element).setListener(new LoadVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded(VideoAdData data) {
               Intrinsics.checkParameterIsNotNull(data, "data");
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(VideoAdData data, String msg) {
               Intrinsics.checkParameterIsNotNull(data, "data");
               Intrinsics.checkParameterIsNotNull(msg, "msg");
            }

            @Override
            public void onRewardedVideoAdOpened(VideoAdData data) {
               Intrinsics.checkParameterIsNotNull(data, "data");
            }

            @Override
            public void onRewardedVideoAdClosed(VideoAdData data) {
               Intrinsics.checkParameterIsNotNull(data, "data");
               LoadVideoAdListener callback = listener;
               if (callback != null) {
                  callback.onRewardedVideoAdClosed(data);
               }

               UnitIdRecord current = (UnitIdRecord)ad.element;
               if (current != null) {
                  current.recycle();
               }

               ad.element = (UnitIdRecord)null;
            }

            @Override
            public void onRewarded(VideoAdData data) {
               Intrinsics.checkParameterIsNotNull(data, "data");
               VideoAd.Companion.reward(data);
               if (listener != null) {
                  listener.onRewarded(data);
               }
            }

            @Override
            public void onPlayFail(VideoAdData data) {
               if (listener != null) {
                  listener.onPlayFail(data);
               }
               if (ad.element != null) {
                  ((UnitIdRecord)ad.element).recycle();
               }
               ad.element = null;
            }
         });
         UnitIdRecord current = (UnitIdRecord)ad.element;
         if (current != null) {
            current.play();
         }
      } else {
         if (listener != null) {
            listener.onPlayFail((VideoAdData)null);
         }

         UnitIdRecord current = (UnitIdRecord)ad.element;
         if (current != null) {
            current.recycle();
         }

         ad.element = (UnitIdRecord)null;
      }

   }

   @kotlin.Metadata(d1 = "\u00000\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0004\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006J\u000e\u0010\u0007\u001a\u00020\b2\u0006\u0010\u0005\u001a\u00020\u0006J\u000e\u0010\t\u001a\u00020\b2\u0006\u0010\n\u001a\u00020\u000bJ\u001a\u0010\f\u001a\u00020\b2\u0006\u0010\r\u001a\u00020\u000e2\n\b\u0002\u0010\u000f\u001a\u0004\u0018\u00010\u0006J\u000e\u0010\u0010\u001a\u00020\b2\u0006\u0010\u0011\u001a\u00020\u0006\u00a8\u0006\u0012", d2 = {"Lcom/wallet/money/VideoAd$Companion;", "", "()V", "isPreLoadFinish", "", "placeId", "", "preLoadVideoAd", "", "reward", "data", "Lcom/ad/video/VideoAdData;", "rewardControl", "pSwitch", "", "pGame", "senReward", "nameStr", "app_release"})
   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }

      public final boolean isPreLoadFinish(String placeId) {
         Intrinsics.checkParameterIsNotNull(placeId, "placeId");
         return UnitIdRecord.Companion.isPreLoadFinish(placeId);
      }

      public final void reward(VideoAdData data) {
         Intrinsics.checkParameterIsNotNull(data, "data");
         String logText = "\u5f53\u524d\u5956\u52b1\u7c7b: " + data.getName() + "  \u89c6\u9891\u7c7b\u578b" + data.getType();
         if (TextUtils.equals((CharSequence)data.getType(), (CharSequence)VideoAdData.Companion.getTypeA())) {
            this.senReward(Const.Companion.getRewardAdmob());
         } else if (TextUtils.equals((CharSequence)data.getType(), (CharSequence)VideoAdData.Companion.getTypeB())) {
            this.senReward(Const.Companion.getRewardIntowow());
         }

      }

      public final void senReward(String nameStr) {
         Intrinsics.checkParameterIsNotNull(nameStr, "nameStr");
         C2SReward request = new C2SReward(false, 1, (DefaultConstructorMarker)null);
         C2SRewardData data = request.getData();
         if (data == null) {
            Intrinsics.throwNpe();
         }

         data.setName(nameStr);
         request.send();
      }

      // Fills in the default pGame when the mask marks it as omitted.
      public static void rewardControl$default(VideoAd.Companion companion, int pSwitch, String pGame, int mask, Object handler) {
         if ((mask & 2) != 0) {
            pGame = (String)null;
         }

         companion.rewardControl(pSwitch, pGame);
      }

      public final void rewardControl(int pSwitch, String pGame) {
         C2SRewardControl request = new C2SRewardControl(false, 1, (DefaultConstructorMarker)null);
         C2SRewardControlData requestData = request.getData();
         if (requestData == null) {
            Intrinsics.throwNpe();
         }

         C2SRewardControlData data = requestData;
         data.setSwitch(pSwitch);
         data.setGame(pGame);
         request.send();
      }
   }
}
