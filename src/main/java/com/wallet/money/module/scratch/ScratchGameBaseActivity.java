package com.wallet.money.module.scratch;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatRatingBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ad.video.AdPlacements;
import com.ad.video.VideoAdData;
import com.ad.video.LoadVideoAdListener;
import com.wallet.money.CoolDownDialogActivity;
import com.wallet.money.Const;
import com.wallet.money.VideoAd;
import com.wallet.money.base.SupperActivity;
import com.wallet.money.views.CoolCoinDialog;
import com.wallet.money.views.ScratchView;

import app.net.request.GameRewardData;
import app.net.request.GiftsInfoData;
import app.net.request.S2C_game_award_times;
import app.net.request.S2C_hearts_spades;
import app.net.request.S2C_hundred_m_racing;
import app.net.request.S2C_mine_digging;

import app.login.AppData;
import app.share.CountdownUtil;
import analytics.StatisticsUtils;
import ads.mediation.AdConfig;

import java.util.HashMap;

import kotlin.Metadata;

@Metadata(
        d1 = {"\0\u0092\u0001\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0007\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u000e\n\u0002\b\u0005\n\u0002\u0010\u000b\n\u0002\b\b\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\n\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0007\b&\u0018\0 S2\u00020\u0001:\u0001SB\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u00103\u001a\u000204H\u0002J\b\u00105\u001a\u000206H&J\b\u00107\u001a\u000208H&J\b\u00109\u001a\u000208H&J\b\u0010\u000f\u001a\u000204H&J\b\u0010:\u001a\u000208H&J\b\u0010;\u001a\u00020<H&J\u0006\u0010=\u001a\u000204J\b\u0010>\u001a\u00020?H&J\b\u0010@\u001a\u00020AH&J\b\u0010B\u001a\u000204H\u0002J\b\u0010C\u001a\u000204H\u0014J\b\u0010D\u001a\u000204H\u0014J\u0010\u0010E\u001a\u0002042\u0006\u0010F\u001a\u00020GH\u0016J\u0010\u0010H\u001a\u0002042\u0006\u0010F\u001a\u00020IH\u0016J\u0010\u0010J\u001a\u0002042\u0006\u0010F\u001a\u00020KH\u0016J\u0010\u0010L\u001a\u0002042\u0006\u0010F\u001a\u00020MH\u0016J\u0006\u0010*\u001a\u00020\u001aJ\b\u0010,\u001a\u000204H\u0007J\u0006\u0010N\u001a\u000204J\u0010\u0010O\u001a\u0002042\u0006\u0010\u0007\u001a\u00020\bH\u0002J\b\u0010P\u001a\u000204H\u0007J\u0006\u0010Q\u001a\u000204J\b\u0010R\u001a\u000204H\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0005\u001a\u0004\u0018\u00010\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u001a\u0010\u0007\u001a\u00020\bX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\t\u0010\n\"\u0004\b\u000b\u0010\fR\u001c\u0010\r\u001a\u0004\u0018\u00010\u000eX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000f\u0010\u0010\"\u0004\b\u0011\u0010\u0012R\u001c\u0010\u0013\u001a\u0004\u0018\u00010\u0014X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0015\u0010\u0016\"\u0004\b\u0017\u0010\u0018R\u001a\u0010\u0019\u001a\u00020\u001aX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001b\u0010\u001c\"\u0004\b\u001d\u0010\u001eR\u001a\u0010\u001f\u001a\u00020\u001aX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001f\u0010\u001c\"\u0004\b \u0010\u001eR\u000e\u0010!\u001a\u00020\u001aX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\"\u001a\u0004\u0018\u00010#X\u0082\u000e\u00a2\u0006\u0002\n\0R\u001c\u0010$\u001a\u0004\u0018\u00010%X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b&\u0010'\"\u0004\b(\u0010)R\u000e\u0010*\u001a\u00020\u001aX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010+\u001a\u00020\bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u001a\u0010,\u001a\u00020\u001aX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b-\u0010\u001c\"\u0004\b.\u0010\u001eR\u0011\u0010/\u001a\u000200\u00a2\u0006\b\n\0\u001a\u0004\b1\u00102\u00a8\u0006T"},
        d2 = {"Lcom/wallet/money/module/scratch/ScratchGameBaseActivity;", "Lcom/wallet/money/base/SupperActivity;", "()V", "beforeRating", "", "countDownTimer", "Landroid/os/CountDownTimer;", "credit", "", "getCredit", "()I", "setCredit", "(I)V", "gameData", "Lcom/zenlerix/my/monkey/network/entity/S2C_info_Data$GameData;", "getGameData", "()Lcom/zenlerix/my/monkey/network/entity/S2C_info_Data$GameData;", "setGameData", "(Lcom/zenlerix/my/monkey/network/entity/S2C_info_Data$GameData;)V", "gameName", "", "getGameName", "()Ljava/lang/String;", "setGameName", "(Ljava/lang/String;)V", "getGameTimes", "", "getGetGameTimes", "()Z", "setGetGameTimes", "(Z)V", "isFromClaim", "setFromClaim", "isShowDialogTypeActivity", "mCountdownUtil", "Lcom/lib/utils/CountdownUtil;", "mWaitDialog", "Landroid/app/Dialog;", "getMWaitDialog", "()Landroid/app/Dialog;", "setMWaitDialog", "(Landroid/app/Dialog;)V", "originRattingIsZero", "preCredit", "rattingSub", "getRattingSub", "setRattingSub", "showCoinDialogRunnable", "Ljava/lang/Runnable;", "getShowCoinDialogRunnable", "()Ljava/lang/Runnable;", "gameDataCallbackSetting", "", "getBackIv", "Landroid/widget/ImageView;", "getClaimTv", "Landroid/widget/TextView;", "getCoinsTv", "getGameHintTv", "getRatingBar", "Landroid/support/v7/widget/AppCompatRatingBar;", "getRatting", "getRubblerView", "Lcom/wallet/money/views/ScratchView;", "getTimeView", "Landroid/view/View;", "judgeRatting", "onDestroy", "onResume", "on_S2C_game_award_times", "msg", "Lcom/zenlerix/my/monkey/network/entity/S2C_game_award_times;", "on_S2C_hearts_spades", "Lcom/zenlerix/my/monkey/network/entity/S2C_hearts_spades;", "on_S2C_hundred_m_racing", "Lcom/zenlerix/my/monkey/network/entity/S2C_hundred_m_racing;", "on_S2C_mine_digging", "Lcom/zenlerix/my/monkey/network/entity/S2C_mine_digging;", "setView", "showCoinDialog", "showDialogTypeAdActivity", "startClaimAnim", "timeOut", "Companion", "app_release"}
)
public abstract class ScratchGameBaseActivity extends SupperActivity {
   private CountDownTimer countDownTimer;
   private String gameName;
   private int preCredit;
   private int credit;
   private CountdownUtil timeCountdown;
   private GiftsInfoData.GameGift rattingSub;
   private float ratting = 5.0F;
   private boolean originRattingIsZero;
   private boolean beforeRating;
   private Dialog mWaitDialog;
   private boolean clicked;
   private HashMap _$_findViewCache;
   private boolean fromClaim;
   private boolean showDialogTypeActivity;
   // Shows the coin dialog without double reward when no award result arrives in time.
   private final Runnable showCoinDialogRunnable = new Runnable() {
      @Override
      public final void run() {
         Dialog waitDialog = ScratchGameBaseActivity.this.getMWaitDialog();
         Boolean showing;
         if(waitDialog != null) {
            showing = waitDialog.isShowing();
         } else {
            showing = null;
         }

         if(showing == null) {
            throw new NullPointerException();
         }

         if(showing && !ScratchGameBaseActivity.this.isFinishing()) {
            Dialog dialog = ScratchGameBaseActivity.this.getMWaitDialog();
            if(dialog != null) {
               dialog.dismiss();
            }

            (new CoolCoinDialog(CoolCoinDialog.Companion.getNoDoubleType(), ScratchGameBaseActivity.this.preCredit, ScratchGameBaseActivity.this, null)).show();
         }

      }
   };
   public static final ScratchGameBaseActivity.Companion companion = new ScratchGameBaseActivity.Companion();
   private static String GAME_NAME;

   public final String getGameName() {
      return this.gameName;
   }

   public final void setGameName(String gameName) {
      this.gameName = gameName;
   }

   public final void setRattingSub(GiftsInfoData.GameGift rattingSub) {
      this.rattingSub = rattingSub;
   }

   public final int getCredit() {
      return this.credit;
   }

   public final void setCredit(int credit) {
      this.credit = credit;
   }

   public final Dialog getMWaitDialog() {
      return this.mWaitDialog;
   }

   public final void setMWaitDialog(Dialog mWaitDialog) {
      this.mWaitDialog = mWaitDialog;
   }

   public abstract ScratchView getRubblerView();

   public abstract TextView getClaimTv();

   public abstract ImageView getBackIv();

   public abstract TextView getGameHintTv();

   public abstract View getTimeView();

   public abstract AppCompatRatingBar getRatingBar();

   public abstract TextView getCoinsTv();

   public final boolean isFromClaim() {
      return this.fromClaim;
   }

   public final void setFromClaim(boolean fromClaim) {
      this.fromClaim = fromClaim;
   }

   public final void setShowDialogTypeActivity(boolean showDialogTypeActivity) {
      this.showDialogTypeActivity = showDialogTypeActivity;
   }

   public final Runnable getShowCoinDialogRunnable() {
      return this.showCoinDialogRunnable;
   }

   public final void setView() {
      this.gameName = this.getIntent().getStringExtra(companion.getGAME_NAME());
      this.getBackIv().setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            ScratchGameBaseActivity.this.finish();
         }
      });
      this.getClaimTv().setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            StatisticsUtils.instance.onEventWithValue(ScratchGameBaseActivity.this, ScratchGameBaseActivity.this.getGameName() + "_btn_click", "start");
            CountDownTimer timer = ScratchGameBaseActivity.this.countDownTimer;
            if(timer != null) {
               timer.cancel();
            }

            if(ScratchGameBaseActivity.this.originRattingIsZero) {
               ScratchGameBaseActivity.this.showCoolDownDialog();
            } else {
               ScratchGameBaseActivity.this.setShowDialogTypeActivity(true);
               ScratchGameBaseActivity.this.showCoinDialog(ScratchGameBaseActivity.this.getCredit());
               ScratchGameBaseActivity.this.claimReward();
            }

         }
      });
   }

   public final boolean originRattingIsZero() {
      return this.originRattingIsZero;
   }

   public abstract void claimReward();

   public final synchronized void showCoolDownDialog() {
      if(!this.beforeRating) {
         this.beforeRating = true;
         CoolDownDialogActivity.Companion dialogCompanion = CoolDownDialogActivity.Companion;
         SupperActivity activity = this;
         GiftsInfoData.GameGift gameData = this.rattingSub;
         Integer leftAdd;
         if(gameData != null) {
            leftAdd = gameData.getLeft_add();
         } else {
            leftAdd = null;
         }

         String name = this.gameName;
         if(name == null) {
            throw new NullPointerException();
         }

         // The last argument is left to its default value (mask 8).
         dialogCompanion.startDialogTypeAdActivity(activity, leftAdd, name, false);
      }

   }

   public final void judgeRatting() {
      Integer left = null;
      GiftsInfoData.GameGift gameData = this.rattingSub;
      if((gameData != null ? Integer.valueOf(gameData.getLeft()) : null) != null) {
         GiftsInfoData.GameGift current = this.rattingSub;
         if(current != null) {
            left = current.getLeft();
         }

         if(left == null) {
            throw new NullPointerException();
         }

         this.ratting = (float)left.intValue();
      }

      this.originRattingIsZero = this.ratting == 0.0F;
   }

   public final synchronized void scratchOnce() {
      if(!this.clicked) {
         StatisticsUtils.instance.onEventWithValue(this, this.gameName + "_btn_click", "start");
         this.clicked = true;
         if(this.ratting > 0) {
            --this.ratting;
         } else {
            this.originRattingIsZero = true;
         }

         this.getRatingBar().setRating(this.ratting);
         this.refreshTimeView();
      }

   }

   private final void refreshTimeView() {
      if(this.ratting == 0.0F) {
         this.getTimeView().setVisibility(View.VISIBLE);
         GiftsInfoData.GameGift gameData = this.rattingSub;
         Long incTime;
         if(gameData != null) {
            incTime = gameData.getInc_time();
         } else {
            incTime = null;
         }

         if(incTime == null) {
            throw new NullPointerException();
         }

         long remaining = incTime.longValue() * (long)1000 - System.currentTimeMillis();
         if(remaining > (long)0) {
            CountdownUtil oldCountdown = this.timeCountdown;
            if(oldCountdown != null) {
               oldCountdown.recycle();
            }

            this.timeCountdown = new CountdownUtil(this.getTimeView(), remaining);
            CountdownUtil newCountdown = this.timeCountdown;
            if(newCountdown != null) {
               newCountdown.start();
            }
         }
      } else {
         this.getTimeView().setVisibility(View.GONE);
         CountdownUtil countdown = this.timeCountdown;
         if(countdown != null) {
            countdown.recycle();
         }
      }

   }

   @Override
   protected void onResume() {
      super.onResume();
      AdConfig.preloadAll();
      if(this.beforeRating) {
         this.showDialogTypeActivity = true;
         this.claimReward();
      }

      this.beforeRating = false;
      this.getCoinsTv().setText((CharSequence)String.valueOf(AppData.getUserInfo().getCredit()));
      this.getRatingBar().setRating(this.ratting);
      this.refreshTimeView();
   }

   public final void startClaimAnim() {
      if(!this.isDestroyed()) {
         this.getGameHintTv().setVisibility(View.INVISIBLE);
         this.getClaimTv().setVisibility(View.VISIBLE);
         AnimatorSet animatorSet = new AnimatorSet();
         Animator[] animators = new Animator[3];
         animators[0] = (Animator)ObjectAnimator.ofFloat(this.getClaimTv(), "scaleX", new float[]{1.0F, 0.9F, 0.9F, 1.1F, 1.1F, 1.1F, 1.1F, 1.1F, 1.1F, 1.0F});
         animators[1] = (Animator)ObjectAnimator.ofFloat(this.getClaimTv(), "scaleY", new float[]{1.0F, 0.9F, 0.9F, 1.1F, 1.1F, 1.1F, 1.1F, 1.1F, 1.1F, 1.0F});
         animators[2] = (Animator)ObjectAnimator.ofFloat(this.getClaimTv(), "rotation", new float[]{0.0F, -3.0F, -3.0F, 3.0F, -3.0F, 3.0F, -3.0F, 3.0F, -3.0F, 0.0F});
         animatorSet.playTogether(animators);
         animatorSet.setDuration(1500L);
         animatorSet.start();
         this.startCountdownTimer();
      }
   }

   private final void startCountdownTimer() {
      CountDownTimer oldTimer = this.countDownTimer;
      if(oldTimer != null) {
         oldTimer.cancel();
      }

      this.countDownTimer = new CountDownTimer(5000L, 1000L) {
         @Override
         public void onFinish() {
            ScratchGameBaseActivity.this.getClaimTv().setText((CharSequence)ScratchGameBaseActivity.this.getString(com.wallet.money.R.string.claim));
            ScratchGameBaseActivity.this.setShowDialogTypeActivity(true);
            if(!ScratchGameBaseActivity.this.isDestroyed()) {
               ScratchGameBaseActivity.this.showCoinDialog(ScratchGameBaseActivity.this.getCredit());
               ScratchGameBaseActivity.this.claimReward();
            }

         }

         @Override
         public void onTick(long millisUntilFinished) {
            ScratchGameBaseActivity.this.getClaimTv().setText((CharSequence)(ScratchGameBaseActivity.this.getString(com.wallet.money.R.string.claim) + "(" + millisUntilFinished / (long)1000 + ')'));
         }
      };
      CountDownTimer timer = this.countDownTimer;
      if(timer != null) {
         timer.start();
      }
   }

   private final void showCoinDialog(int credit) {
      if(credit > 0) {
         this.preCredit = credit;
         String name = this.gameName;
         if(name == null) {
            throw new NullPointerException();
         }

         CoolCoinDialog coinDialog = new CoolCoinDialog(name, credit, this, null);
         coinDialog.show();
         coinDialog.setDoubleRewardOnClickListener(new CoolCoinDialog.CoinDialogListener() {
            @Override
            public void onClick() {
               ScratchGameBaseActivity.this.setFromClaim(false);
               if(VideoAd.Companion.isPreLoadFinish(AdPlacements.INSTANCE.getVideoPlacementId())) {
                  (new VideoAd()).playVideo(AdPlacements.INSTANCE.getVideoPlacementId(), new LoadVideoAdListener() {
                     @Override
                     public void onRewardedVideoAdLoaded(VideoAdData data) {
                     }

                     @Override
                     public void onRewardedVideoAdFailedToLoad(VideoAdData data, String msg) {
                     }

                     @Override
                     public void onRewardedVideoAdOpened(VideoAdData data) {
                     }

                     @Override
                     public void onRewarded(VideoAdData data) {
                        if(!ScratchGameBaseActivity.this.isFromClaim()) {
                           Dialog dialog = new Dialog(ScratchGameBaseActivity.this, com.aoe.mm_lib.R.style.Dialog);
                           View view = LayoutInflater.from(ScratchGameBaseActivity.this).inflate(com.aoe.mm_lib.R.layout.dialog_loading, null);
                           dialog.setContentView(view);
                           Window window = dialog.getWindow();
                           if(window == null) {
                              throw new NullPointerException();
                           }

                           WindowManager.LayoutParams attributes = window.getAttributes();
                           attributes.width = org.jetbrains.anko.DimensionsKt.dip(ScratchGameBaseActivity.this, 280);
                           ((TextView)view.findViewById(com.aoe.mm_lib.R.id.message)).setText("Fetching result...");
                           window.setAttributes(attributes);
                           dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                           if(!ScratchGameBaseActivity.this.isFinishing()) {
                              dialog.show();
                           }

                           ScratchGameBaseActivity.this.setMWaitDialog(dialog);
                           Dialog waitDialog = ScratchGameBaseActivity.this.getMWaitDialog();
                           if(waitDialog != null) {
                              waitDialog.setCancelable(false);
                           }

                           ScratchGameBaseActivity.this.getClaimTv().postDelayed(ScratchGameBaseActivity.this.getShowCoinDialogRunnable(), 10000L);
                        }

                     }

                     @Override
                     public void onRewardedVideoAdClosed(VideoAdData data) {
                     }

                     @Override
                     public void onPlayFail(VideoAdData data) {
                        (new CoolCoinDialog(CoolCoinDialog.Companion.getNoDoubleType(), ScratchGameBaseActivity.this.preCredit, ScratchGameBaseActivity.this, null)).show();
                     }
                  }, Const.Companion.getVideoReward(), ScratchGameBaseActivity.this.getGameName());
               }

            }
         });
      } else {
         String noRewardType = CoolCoinDialog.Companion.getNoRewardType();
         (new CoolCoinDialog(noRewardType, credit, this, null)).show();
      }

   }

   @Override
   public void on_S2C_hundred_m_racing(S2C_hundred_m_racing msg) {
      super.on_S2C_hundred_m_racing(msg);
      this.resetClaimState();
   }

   @Override
   public void on_S2C_hearts_spades(S2C_hearts_spades msg) {
      super.on_S2C_hearts_spades(msg);
      this.resetClaimState();
   }

   @Override
   public void on_S2C_mine_digging(S2C_mine_digging msg) {
      super.on_S2C_mine_digging(msg);
      this.resetClaimState();
   }

   private final void resetClaimState() {
      if(this.showDialogTypeActivity) {
         this.getClaimTv().setVisibility(View.INVISIBLE);

         this.getRubblerView().drawScratchBg();
         this.getGameHintTv().setVisibility(View.VISIBLE);
      } else {
         this.getRubblerView().beginScratch(150, 0.3F);
      }

      this.clicked = false;
   }

   @Override
   public void on_S2C_game_award_times(final S2C_game_award_times msg) {
      super.on_S2C_game_award_times(msg);
      this.getCoinsTv().postDelayed(new Runnable() {
         @Override
         public final void run() {
            ScratchGameBaseActivity.this.getClaimTv().removeCallbacks(ScratchGameBaseActivity.this.getShowCoinDialogRunnable());
            if(!ScratchGameBaseActivity.this.isDestroyed()) {
               Dialog waitDialog = ScratchGameBaseActivity.this.getMWaitDialog();
               if(waitDialog != null) {
                  waitDialog.dismiss();
               }
            }

            ScratchGameBaseActivity.this.setFromClaim(true);
            GameRewardData rewardData = msg.getData();
            String dialogType;
            if(rewardData != null && rewardData.getTimes() == 1) {
               org.jetbrains.anko.ToastsKt.toast(ScratchGameBaseActivity.this, "Double reward fail!");
               dialogType = CoolCoinDialog.Companion.getNoDoubleType();
            } else {
               dialogType = CoolCoinDialog.Companion.getDoubleRewardType();
            }

            if(!ScratchGameBaseActivity.this.isDestroyed()) {
               Object data = msg.getData();
               if(data == null) {
                  throw new NullPointerException();
               }

               int rewardCredit = ((GameRewardData)data).getCredit();
               (new CoolCoinDialog(dialogType, rewardCredit, ScratchGameBaseActivity.this, null)).show();
            }

         }
      }, 1000L);
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      this.getClaimTv().removeCallbacks(this.showCoinDialogRunnable);
      CountDownTimer timer = this.countDownTimer;
      if(timer != null) {
         timer.cancel();
      }

      CountdownUtil countdown = this.timeCountdown;
      if(countdown != null) {
         countdown.recycle();
      }

      if(this.mWaitDialog != null) {
         this.mWaitDialog.dismiss();
      }
   }

   @Override
   public View _$_findCachedViewById(int id) {
      if(this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View view = (View)this._$_findViewCache.get(Integer.valueOf(id));
      if(view == null) {
         view = this.findViewById(id);
         this._$_findViewCache.put(Integer.valueOf(id), view);
      }

      return view;
   }

   static {
      GAME_NAME = "game_name";
   }

   @Metadata(
           d1 = {"\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0003\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u0014\u0010\u0003\u001a\u00020\u0004X\u0086D\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0007"},
           d2 = {"Lcom/wallet/money/module/scratch/ScratchGameBaseActivity$Companion;", "", "()V", "GAME_NAME", "", "getGAME_NAME", "()Ljava/lang/String;", "app_release"}
   )
   public static final class Companion {
      public final String getGAME_NAME() {
         return ScratchGameBaseActivity.GAME_NAME;
      }

      private Companion() {
      }
   }
}
