package analytics;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.wallet.money.R;

import com.lib.views.Sound;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Metadata;

@Metadata(d1 = "\0`\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b&\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\b\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0010\t\n\0\n\u0002\u0010\u0015\n\u0002\b\u0004\u0018\u00002\u00020\u0001:\u0001NBO\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u0012\u0006\u0010\b\u001a\u00020\u0007\u0012\b\b\u0002\u0010\t\u001a\u00020\n\u0012\b\b\u0002\u0010\u000b\u001a\u00020\n\u0012\b\b\u0002\u0010\f\u001a\u00020\n\u0012\n\b\u0002\u0010\r\u001a\u0004\u0018\u00010\u000e\u00a2\u0006\u0002\u0010\u000fJ\u000e\u0010B\u001a\u00020\u00002\u0006\u00107\u001a\u000208J\u0016\u0010C\u001a\u00020\u00002\u0006\u0010\u0006\u001a\u00020\u00072\u0006\u0010\b\u001a\u00020\u0007J\u0006\u0010D\u001a\u00020EJ2\u0010F\u001a\u00020E2\u0006\u0010G\u001a\u00020\u00072\u0006\u0010H\u001a\u00020I2\u0006\u0010J\u001a\u00020K2\u0006\u0010L\u001a\u00020K2\b\b\u0002\u0010M\u001a\u00020<H\u0002R\u001a\u0010\u0010\u001a\u00020\u0011X\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0012\u0010\u0013\"\u0004\b\u0014\u0010\u0015R\u001a\u0010\u0016\u001a\u00020\u0011X\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0017\u0010\u0013\"\u0004\b\u0018\u0010\u0015R\u001a\u0010\t\u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0019\u0010\u001a\"\u0004\b\u001b\u0010\u001cR\u001a\u0010\u001d\u001a\u00020\u0011X\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001e\u0010\u0013\"\u0004\b\u001f\u0010\u0015R\u001a\u0010 \u001a\u00020\u0011X\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b!\u0010\u0013\"\u0004\b\"\u0010\u0015R\u001a\u0010#\u001a\u00020\u0011X\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b$\u0010\u0013\"\u0004\b%\u0010\u0015R\u001c\u0010\r\u001a\u0004\u0018\u00010\u000eX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b&\u0010'\"\u0004\b(\u0010)R\u001a\u0010*\u001a\u00020\u0007X\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b+\u0010,\"\u0004\b-\u0010.R\u001a\u0010\u0002\u001a\u00020\u0003X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b/\u00100\"\u0004\b1\u00102R\u000e\u00103\u001a\u00020\nX\u0082\u000e\u00a2\u0006\u0002\n\0R\u001a\u00104\u001a\u00020\u0007X\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b5\u0010,\"\u0004\b6\u0010.R\u0010\u00107\u001a\u0004\u0018\u000108X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u00109\u001a\u0004\u0018\u00010:X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010;\u001a\u00020<X\u0082\u000e\u00a2\u0006\u0002\n\0R\u001a\u0010\u000b\u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b=\u0010\u001a\"\u0004\b>\u0010\u001cR\u001a\u0010?\u001a\u00020\u0007X\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b@\u0010,\"\u0004\bA\u0010.\u00a8\u0006O", d2 = {"Lcom/wallet/money/utils/FlyCoinsAniUtil;",
        "", "context", "Landroid/content/Context;", "parentView", "Landroid/widget/FrameLayout;", "startView", "Landroid/view/View;", "endView", "coinIcRes", "", "startCoins", "endCoins", "coinsTxtView", "Landroid/widget/TextView;",
        "(Landroid/content/Context;Landroid/widget/FrameLayout;Landroid/view/View;Landroid/view/View;IIILandroid/widget/TextView;)V", "coinFiveIconIv", "Landroid/widget/ImageView;", "getCoinFiveIconIv", "()Landroid/widget/ImageView;", "setCoinFiveIconIv", "(Landroid/widget/ImageView;)V",
        "coinFourIconIv", "getCoinFourIconIv", "setCoinFourIconIv", "getCoinIcRes", "()I",
        "setCoinIcRes", "(I)V", "coinOneIconIv", "getCoinOneIconIv", "setCoinOneIconIv", "coinThreeIconIv", "getCoinThreeIconIv", "setCoinThreeIconIv", "coinTwoIconIv", "getCoinTwoIconIv", "setCoinTwoIconIv", "getCoinsTxtView", "()Landroid/widget/TextView;", "setCoinsTxtView", "(Landroid/widget/TextView;)V", "coinsView", "getCoinsView", "()Landroid/view/View;", "setCoinsView", "(Landroid/view/View;)V", "getContext", "()Landroid/content/Context;", "setContext", "(Landroid/content/Context;)V", "endOffset", "fromView", "getFromView", "setFromView", "listener", "Lcom/wallet/money/utils/FlyCoinsAniUtil$FlyCoinsAniListener;", "mCoinSound", "Lcom/lib/views/Sound;",
        "needSetCoins", "", "getStartCoins", "setStartCoins", "toView", "getToView", "setToView", "setListener", "setStartAndEndView", "start", "", "translateAnimation", "view", "duration", "", "fromLoc", "", "toLoc", "isEndAni", "FlyCoinsAniListener", "app_release"})
public final class FlyCoinsAnimator {
   private Context context;
   private int coinIconRes;
   private int endCoins;
   private int startCoins;
   private TextView coinsTxtView;
   public View coinsView;
   public ImageView coinOneIconIv;
   public ImageView coinTwoIconIv;
   public ImageView coinThreeIconIv;
   public ImageView coinFourIconIv;
   public ImageView coinFiveIconIv;
   private Sound mCoinSound;
   private boolean needSetCoins;
   public View fromView;
   public View toView;
   private int endOffset;
   private FlyCoinsAnimator.FlyCoinsListener listener;

   public final FlyCoinsAnimator setListener(FlyCoinsAnimator.FlyCoinsListener listener) {
      Intrinsics.checkParameterIsNotNull(listener, "listener");
      this.listener = listener;
      return this;
   }

   public final FlyCoinsAnimator setStartAndEndView(View startView, View endView) {
      Intrinsics.checkParameterIsNotNull(startView, "startView");
      Intrinsics.checkParameterIsNotNull(endView, "endView");
      this.fromView = startView;
      this.toView = endView;
      return this;
   }

   // Applies the default value of isEndAni when bit 16 of the mask is set.
   static void animateCoin$default(FlyCoinsAnimator animator, View view, long duration, int[] fromLoc, int[] toLoc, boolean isEndAni, int mask, Object unused) {
      if ((mask & 16) != 0) {
         isEndAni = false;
      }

      animator.animateCoin(view, duration, fromLoc, toLoc, isEndAni);
   }

   private final void animateCoin(View view, long duration, int[] fromLoc, int[] toLoc, boolean isEndAni) {
      TranslateAnimation animation = new TranslateAnimation((float)fromLoc[0], (float)toLoc[0], (float)fromLoc[1], (float)toLoc[1]);
      animation.setDuration(duration);
      animation.setAnimationListener(new Animation.AnimationListener() {
         @Override
         public void onAnimationRepeat(Animation animation) {
         }

         @Override
         public void onAnimationEnd(Animation animation) {
            view.setVisibility(View.GONE);
            // Only the last coin finishes the whole fly animation.
            if (isEndAni) {
               if (FlyCoinsAnimator.this.needSetCoins) {
                  TextView textView = FlyCoinsAnimator.this.getCoinsTxtView();
                  if (textView != null) {
                     textView.setText(String.valueOf(FlyCoinsAnimator.this.getEndCoins()));
                  }
               }

               Sound sound = FlyCoinsAnimator.this.mCoinSound;
               if (sound != null) {
                  sound.stop();
               }

               FlyCoinsAnimator.FlyCoinsListener endListener = FlyCoinsAnimator.this.listener;
               if (endListener != null) {
                  endListener.onAnimationEnd();
               }
            }
         }

         @Override
         public void onAnimationStart(Animation animation) {
            view.setVisibility(View.VISIBLE);
         }
      });
      view.setVisibility(View.VISIBLE);
      view.startAnimation(animation);
   }

   public final int getEndCoins() {
      return this.endCoins;
   }

   public final TextView getCoinsTxtView() {
      return this.coinsTxtView;
   }

   public FlyCoinsAnimator(Context context, FrameLayout parentView, View startView, View endView, int coinIconRes, int endCoins, int startCoins, TextView coinsTxtView) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(parentView, "parentView");
      Intrinsics.checkParameterIsNotNull(startView, "startView");
      Intrinsics.checkParameterIsNotNull(endView, "endView");
      this.context = context;
      this.coinIconRes = coinIconRes;
      this.endCoins = endCoins;
      this.startCoins = startCoins;
      this.coinsTxtView = coinsTxtView;
      View coins = LayoutInflater.from(this.context).inflate(R.layout.layout_fly_coins_ani, null);
      Intrinsics.checkExpressionValueIsNotNull(coins, "LayoutInflater.from(cont…ayout_fly_coins_ani,null)");
      this.coinsView = coins;
      coins = this.coinsView;
      if (coins == null) {
         Intrinsics.throwUninitializedPropertyAccessException("coinsView");
      }

      View found = coins.findViewById(R.id.coinOneIconIv);
      Intrinsics.checkExpressionValueIsNotNull(found, "coinsView.findViewById(R.id.coinOneIconIv)");
      this.coinOneIconIv = (ImageView)found;
      ImageView icon = this.coinOneIconIv;
      if (icon == null) {
         Intrinsics.throwUninitializedPropertyAccessException("coinOneIconIv");
      }

      icon.setImageResource(this.coinIconRes);
      coins = this.coinsView;
      if (coins == null) {
         Intrinsics.throwUninitializedPropertyAccessException("coinsView");
      }

      found = coins.findViewById(R.id.coinTwoIconIv);
      Intrinsics.checkExpressionValueIsNotNull(found, "coinsView.findViewById(R.id.coinTwoIconIv)");
      this.coinTwoIconIv = (ImageView)found;
      icon = this.coinTwoIconIv;
      if (icon == null) {
         Intrinsics.throwUninitializedPropertyAccessException("coinTwoIconIv");
      }

      icon.setImageResource(this.coinIconRes);
      coins = this.coinsView;
      if (coins == null) {
         Intrinsics.throwUninitializedPropertyAccessException("coinsView");
      }

      found = coins.findViewById(R.id.coinThreeIconIv);
      Intrinsics.checkExpressionValueIsNotNull(found, "coinsView.findViewById(R.id.coinThreeIconIv)");
      this.coinThreeIconIv = (ImageView)found;
      icon = this.coinThreeIconIv;
      if (icon == null) {
         Intrinsics.throwUninitializedPropertyAccessException("coinThreeIconIv");
      }

      icon.setImageResource(this.coinIconRes);
      coins = this.coinsView;
      if (coins == null) {
         Intrinsics.throwUninitializedPropertyAccessException("coinsView");
      }

      found = coins.findViewById(R.id.coinFourIconIv);
      Intrinsics.checkExpressionValueIsNotNull(found, "coinsView.findViewById(R.id.coinFourIconIv)");
      this.coinFourIconIv = (ImageView)found;
      icon = this.coinFourIconIv;
      if (icon == null) {
         Intrinsics.throwUninitializedPropertyAccessException("coinFourIconIv");
      }

      icon.setImageResource(this.coinIconRes);
      coins = this.coinsView;
      if (coins == null) {
         Intrinsics.throwUninitializedPropertyAccessException("coinsView");
      }

      found = coins.findViewById(R.id.coinFiveIconIv);
      Intrinsics.checkExpressionValueIsNotNull(found, "coinsView.findViewById(R.id.coinFiveIconIv)");
      this.coinFiveIconIv = (ImageView)found;
      icon = this.coinFiveIconIv;
      if (icon == null) {
         Intrinsics.throwUninitializedPropertyAccessException("coinFiveIconIv");
      }

      icon.setImageResource(this.coinIconRes);
      coins = this.coinsView;
      if (coins == null) {
         Intrinsics.throwUninitializedPropertyAccessException("coinsView");
      }

      parentView.addView(coins);
      this.mCoinSound = new Sound(this.context, com.wallet.money.R.raw.sound_coin, 0, false, false);
      boolean setCoins;
      if (this.coinsTxtView != null && this.endCoins != -1 && startCoins != -1) {
         setCoins = true;
      } else {
         setCoins = false;
      }

      this.needSetCoins = setCoins;
      this.fromView = startView;
      this.toView = endView;
      // 30dp horizontal offset from the right edge of the target view
      this.endOffset = (int)((float)((int)30.0F) * this.context.getResources().getDisplayMetrics().density);
   }

   // Applies default arguments for the parameters whose bits are set in the mask.
   public FlyCoinsAnimator(Context context, FrameLayout parentView, View startView, View endView, int coinIconRes, int endCoins, int startCoins, TextView coinsTxtView, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
      this(context, parentView, startView, endView,
              (mask & 16) != 0 ? com.aoe.mm_lib.R.drawable.coin_icon : coinIconRes,
              (mask & 32) != 0 ? -1 : endCoins,
              (mask & 64) != 0 ? -1 : startCoins,
              (mask & 128) != 0 ? null : coinsTxtView);
   }

   public final void start() {
      if (this.needSetCoins) {
         TextView textView = this.coinsTxtView;
         if (textView != null) {
            textView.setText(String.valueOf(this.startCoins));
         }
      }

      int[] fromLoc = new int[2];
      View from = this.fromView;
      if (from == null) {
         Intrinsics.throwUninitializedPropertyAccessException("fromView");
      }

      from.getLocationOnScreen(fromLoc);
      int[] toLoc = new int[2];
      View to = this.toView;
      if (to == null) {
         Intrinsics.throwUninitializedPropertyAccessException("toView");
      }

      to.getLocationOnScreen(toLoc);
      Rect rect = new Rect();
      to = this.toView;
      if (to == null) {
         Intrinsics.throwUninitializedPropertyAccessException("toView");
      }

      to.getGlobalVisibleRect(rect);
      toLoc[0] = rect.right - this.endOffset;
      toLoc[1] = rect.top;
      Sound sound = this.mCoinSound;
      if (sound != null) {
         sound.play();
      }

      ImageView coinOne = this.coinOneIconIv;
      if (coinOne == null) {
         Intrinsics.throwUninitializedPropertyAccessException("coinOneIconIv");
      }

      animateCoin$default(this, coinOne, 500L, fromLoc, toLoc, false, 16, null);
      ImageView coinTwo = this.coinTwoIconIv;
      if (coinTwo == null) {
         Intrinsics.throwUninitializedPropertyAccessException("coinTwoIconIv");
      }

      animateCoin$default(this, coinTwo, 600L, fromLoc, toLoc, false, 16, null);
      ImageView coinThree = this.coinThreeIconIv;
      if (coinThree == null) {
         Intrinsics.throwUninitializedPropertyAccessException("coinThreeIconIv");
      }

      animateCoin$default(this, coinThree, 700L, fromLoc, toLoc, false, 16, null);
      ImageView coinFour = this.coinFourIconIv;
      if (coinFour == null) {
         Intrinsics.throwUninitializedPropertyAccessException("coinFourIconIv");
      }

      animateCoin$default(this, coinFour, 800L, fromLoc, toLoc, false, 16, null);
      ImageView coinFive = this.coinFiveIconIv;
      if (coinFive == null) {
         Intrinsics.throwUninitializedPropertyAccessException("coinFiveIconIv");
      }

      this.animateCoin(coinFive, 900L, fromLoc, toLoc, true);
   }

   @Metadata(d1 = "\0\u0010\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\bf\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H&¨\u0006\u0004", d2 = {"Lcom/wallet/money/utils/FlyCoinsAniUtil$FlyCoinsAniListener;", "", "onAnimationEnd", "", "app_release"})
   public interface FlyCoinsListener {
      void onAnimationEnd();
   }
}
