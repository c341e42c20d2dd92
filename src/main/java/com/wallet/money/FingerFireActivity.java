package com.wallet.money;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatRatingBar;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.login.AppData;
import app.net.request.C2SFireFinger;
import app.net.request.C2SFireFingerData;
import app.net.request.ConfData;
import app.net.request.GiftsInfoData;
import app.share.CountdownUtil;
import app.share.NetworkUtil;

import analytics.StatisticsUtils;

import com.lib.widget.toast.ToastUtil;
import com.wallet.money.base.SupperActivity;
import com.wallet.money.views.CoolCoinDialog;
import com.wallet.money.views.EffectImageView;
import com.wallet.money.views.FrameTextView;

import com.lib.views.Sound;

import com.plattysoft.leonids.ParticleSystem;
import com.plattysoft.leonids.modifiers.AlphaModifier;
import com.plattysoft.leonids.modifiers.ScaleModifier;

import ads.mediation.AdConfig;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import offerwall.OfferWallBase;
import offerwall.OfferWallUtil;

import org.jetbrains.anko.DimensionsKt;

import java.util.HashMap;

@Metadata(d1 = "\0`\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\t\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\f\n\u0002\u0018\u0002\n\u0002\b\n\u0018\u00002\u00020\u00012\u00020\u0002B\u0005\u00a2\u0006\u0002\u0010\u0003J\u0010\u0010$\u001a\u00020%2\u0006\u0010&\u001a\u00020\fH\u0002J\b\u0010'\u001a\u00020\fH\u0002J\u0006\u0010(\u001a\u00020%J\b\u0010)\u001a\u00020%H\u0002J\b\u0010*\u001a\u00020%H\u0002J\b\u0010+\u001a\u00020%H\u0002J\b\u0010,\u001a\u00020%H\u0002J\b\u0010-\u001a\u00020\u0012H\u0016J\b\u0010.\u001a\u00020%H\u0016J\b\u0010/\u001a\u00020%H\u0016J\u0012\u00100\u001a\u00020%2\b\u00101\u001a\u0004\u0018\u000102H\u0016J\b\u00103\u001a\u00020%H\u0014J\b\u00104\u001a\u00020%H\u0014J\u0016\u00105\u001a\u00020%2\u0006\u00106\u001a\u0002022\u0006\u00107\u001a\u00020\fJ\u0006\u00108\u001a\u00020%J\b\u00109\u001a\u00020%H\u0002J\b\u0010:\u001a\u00020%H\u0002J\b\u0010;\u001a\u00020%H\u0002R\u0010\u0010\u0004\u001a\u0004\u0018\u00010\u0005X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0006\u001a\u0004\u0018\u00010\u0007X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\b\u001a\u0004\u0018\u00010\tX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\n\u001a\u0004\u0018\u00010\u0007X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u000b\u001a\u00020\fX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\r\u001a\u00020\u000eX\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\u000f\u001a\u00020\u000eX\u0082.\u00a2\u0006\u0002\n\0R\u0010\u0010\u0010\u001a\u0004\u0018\u00010\u0007X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0011\u001a\u00020\u0012X\u0082\u000e\u00a2\u0006\u0002\n\0R\u001a\u0010\u0013\u001a\u00020\u0014X\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0015\u0010\u0016\"\u0004\b\u0017\u0010\u0018R\u0012\u0010\u0019\u001a\u0004\u0018\u00010\u0012X\u0082\u000e\u00a2\u0006\u0004\n\u0002\u0010\u001aR\u001d\u0010\u001b\u001a\u0004\u0018\u00010\u001c8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u001f\u0010 \u001a\u0004\b\u001d\u0010\u001eR\u0012\u0010!\u001a\u0004\u0018\u00010\"X\u0082\u000e\u00a2\u0006\u0004\n\u0002\u0010#\u00a8\u0006<", d2 = {"Lcom/wallet/money/FingerFireActivity;", "Lcom/wallet/money/base/SupperActivity;", "Landroid/view/View$OnClickListener;", "()V", "fireFingerSound", "Lcom/lib/views/Sound;", "mClickTimer", "Landroid/os/CountDownTimer;", "mCountdownUtil", "Lcom/lib/utils/CountdownUtil;", "mIncTimer", "mIsPlaying", "", "mPigIvRect", "Landroid/graphics/Rect;", "mPlayTopViewRect", "mStartGameTimer", "mTapCoins", "", "mTapTv", "Lcom/wallet/money/views/FrameTextView;", "getMTapTv", "()Lcom/wallet/money/views/FrameTextView;", "setMTapTv", "(Lcom/wallet/money/views/FrameTextView;)V", "maxCount", "Ljava/lang/Integer;", "offerWall", "Lcom/ad/offerwall/OfferWallBase;", "getOfferWall", "()Lcom/ad/offerwall/OfferWallBase;", "offerWall$delegate", "Lkotlin/Lazy;", "playTime", "", "Ljava/lang/Long;", "changeTapSize", "", "reset", "checkPlay", "gameOver", "gameReset", "gameStart", "gameStartAni", "getConfig", "getLayoutId", "initView", "onBackPressed", "onClick", "v", "Landroid/view/View;", "onDestroy", "onResume", "setEnable", "view", "enable", "startClick", "startCountDown", "tap", "tapCoinAni", "app_release"})
public final class FingerFireActivity extends SupperActivity implements View.OnClickListener {
    static final KProperty[] $$delegatedProperties = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FingerFireActivity.class), "offerWall", "getOfferWall()Lcom/ad/offerwall/OfferWallBase;"))};
    private HashMap _$_findViewCache;
    public FrameTextView mTapTv;
    private CountDownTimer mStartGameTimer;
    private int mTapCoins;
    private boolean mIsPlaying;
    private Integer maxCount = Integer.valueOf(5);
    private Long playTime = Long.valueOf(5);
    private CountDownTimer mIncTimer;
    private CountdownUtil mCountdownUtil;
    private Sound fireFingerSound;
    private Rect mPigIvRect;
    private Rect mPlayTopViewRect;
    private final Lazy offerWall$delegate = LazyKt.lazy((Function0) new OfferWallProvider());

    public final FrameTextView getMTapTv() {
        FrameTextView frameTextView = this.mTapTv;
        if (frameTextView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTapTv");
        }
        return frameTextView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_finger_fire;
    }

    @Override
    public void initView() {
        this.fireFingerSound = new Sound(this, R.raw.fire_finger_click_sound, 0, false, false);
        loadFireFingerConfig();
        FrameLayout frameLayout = (FrameLayout) _$_findCachedViewById(R.id.coinAnimFrame);
        frameLayout.setVisibility(View.VISIBLE);
        View findViewById = findViewById(R.id.tapTv);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.tapTv)");
        this.mTapTv = (FrameTextView) findViewById;
        Sound sound = this.fireFingerSound;
        if (sound == null) {
            Intrinsics.throwNpe();
        }
        getMTapTv().setSound(sound);
        ((EffectImageView) _$_findCachedViewById(R.id.backIv)).setOnClickListener(this);
        getMTapTv().setOnClickListener(this);
        ((FrameTextView) _$_findCachedViewById(R.id.startTv)).setOnClickListener(this);
        ((ConstraintLayout) _$_findCachedViewById(R.id.offWallView)).setOnClickListener(this);
        _$_findCachedViewById(R.id.timeView).setVisibility(View.GONE);
        ((FrameLayout) _$_findCachedViewById(R.id.playTopView)).setVisibility(View.GONE);
        getMTapTv().setVisibility(View.GONE);
    }

    private final void loadFireFingerConfig() {
        ConfData.FireFingerConfig fire_finger;
        Integer valueOf;
        ConfData configResponse = AppData.getConfig();
        if (configResponse != null && (fire_finger = configResponse.getFire_finger()) != null) {
            valueOf = fire_finger.getMax();
        } else {
            valueOf = null;
        }
        this.maxCount = valueOf;
        if (this.maxCount == null) {
            this.maxCount = Integer.valueOf(5);
        }
        Long time = null;
        configResponse = AppData.getConfig();
        if (configResponse != null) {
            fire_finger = configResponse.getFire_finger();
            if (fire_finger != null) {
                time = fire_finger.getTime();
            }
        }
        this.playTime = time;
        if (this.playTime == null) {
            this.playTime = Long.valueOf(5);
        }
    }

    @Override
    public void onClick(View view) {
        if (getMCanClick() || (view != null && view.getId() == R.id.tapTv)) {
            if (view == null) {
                Intrinsics.throwNpe();
            }
            canClickCountdown(view);
            if (view == _$_findCachedViewById(R.id.backIv)) {
                onBackPressed();
            } else if (view == _$_findCachedViewById(R.id.startTv)) {
                if (!NetworkUtil.isNetworkAvailable(this)) {
                    ToastUtil.showNoNetwork(this, null, false);
                } else {
                    ((FrameTextView) _$_findCachedViewById(R.id.startTv)).setEnabled(false);
                    StatisticsUtils.instance.onEventWithValue(this, "fire_finger_btn_click", "start");
                    startGame();
                }
            } else if (view == _$_findCachedViewById(R.id.offWallView)) {
                if (!this.mIsPlaying) {
                    StatisticsUtils.instance.onEventWithValue(this, "fire_finger_btn_click", "offerWall");
                    OfferWallBase offerWall = getOfferWall();
                    if (offerWall != null) {
                        offerWall.openOfferWall();
                    }
                }
            } else if (view == this.mTapTv) {
                if (getMTapTv().isEnabled()) {
                    onTap();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (!this.mIsPlaying) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        Integer num;
        super.onResume();
        ((FrameTextView) _$_findCachedViewById(R.id.coinsTv)).setText(String.valueOf(AppData.getUserInfo().getCredit()));
        GiftsInfoData.GameGift fire_finger = AppData.getUserInfo().getFire_finger();
        if (fire_finger != null) {
            num = Integer.valueOf(fire_finger.getLeft());
        } else {
            num = null;
        }
        if (num != null) {
            AppCompatRatingBar appCompatRatingBar = (AppCompatRatingBar) _$_findCachedViewById(R.id.ratingBar);
            fire_finger = AppData.getUserInfo().getFire_finger();
            Integer left = fire_finger != null ? Integer.valueOf(fire_finger.getLeft()) : null;
            if (left == null) {
                Intrinsics.throwNpe();
            }
            appCompatRatingBar.setRating((float) left.intValue());
            fire_finger = AppData.getUserInfo().getFire_finger();
            if (fire_finger == null || fire_finger.getLeft() != 0) {
                _$_findCachedViewById(R.id.timeView).setVisibility(View.INVISIBLE);
                if (this.mCountdownUtil != null) {
                    this.mCountdownUtil.recycle();
                }
                return;
            }
            fire_finger = AppData.getUserInfo().getFire_finger();
            Long incTime = fire_finger != null ? fire_finger.getInc_time() : null;
            if (incTime == null) {
                Intrinsics.throwNpe();
            }
            long millisPerSecond = 1000;
            long remaining = (incTime.longValue() * millisPerSecond) - System.currentTimeMillis();
            if (remaining > 0) {
                if (this.mCountdownUtil != null) {
                    this.mCountdownUtil.recycle();
                }
                _$_findCachedViewById(R.id.timeView).setVisibility(View.VISIBLE);
                View timeView = _$_findCachedViewById(R.id.timeView);
                Intrinsics.checkExpressionValueIsNotNull(timeView, "timeView");
                this.mCountdownUtil = new CountdownUtil(timeView, remaining);
                this.mCountdownUtil.start();
            }
        }
    }

    private final boolean consumeChance() {
        Integer valueOf;
        float rating = ((AppCompatRatingBar) _$_findCachedViewById(R.id.ratingBar)).getRating();
        GiftsInfoData.GameGift fire_finger = AppData.getUserInfo().getFire_finger();
        Integer num = null;
        if (fire_finger != null) {
            valueOf = Integer.valueOf(fire_finger.getLeft());
        } else {
            valueOf = null;
        }
        checkChance:
        {
            if (valueOf != null) {
                fire_finger = AppData.getUserInfo().getFire_finger();
                Integer left = fire_finger != null ? Integer.valueOf(fire_finger.getLeft()) : null;
                if (left == null) {
                    Intrinsics.throwNpe();
                }
                if (left.intValue() <= 0) {
                    break checkChance;
                }
            }
            if (!(rating <= 0)) {
                if (rating > 0) {
                    ((AppCompatRatingBar) _$_findCachedViewById(R.id.ratingBar)).setRating(rating - 1.0f);
                }
                return true;
            }
        }
        // No chances left: offer the cool-down dialog instead of starting
        fire_finger = AppData.getUserInfo().getFire_finger();
        if (fire_finger != null) {
            num = Integer.valueOf(fire_finger.getLeft_add());
        }
        CoolDownDialogActivity.Companion.startDialogTypeAdActivity(this, num, "fire_finger", false);
        ((FrameTextView) _$_findCachedViewById(R.id.startTv)).setEnabled(true);
        return false;
    }

    private final void startGame() {
        if (consumeChance()) {
            getMTapTv().setEnabled(false);
            this.mIsPlaying = true;
            loadInterstitialAd();
            AdConfig.preloadAll();
            playStartAnimation();
        }
    }

    public final void gameOver() {
        getMTapTv().setEnabled(false);
        getMTapTv().postDelayed(new Runnable() {
            @Override
            public final void run() {
                if (FingerFireActivity.this.mTapCoins > 0) {
                    if (!FingerFireActivity.this.isDestroyed()) {
                        new CoolCoinDialog(CoolCoinDialog.Companion.getFireFingerType(),
                                FingerFireActivity.this.mTapCoins, FingerFireActivity.this, null).show();
                    }
                } else if (!FingerFireActivity.this.isDestroyed()) {
                    new CoolCoinDialog(CoolCoinDialog.Companion.getNoRewardType(),
                            FingerFireActivity.this.mTapCoins, FingerFireActivity.this, null).show();
                }
                C2SFireFinger request = new C2SFireFinger(false, 1, null);
                Object data = request.getData();
                if (data == null) {
                    Intrinsics.throwNpe();
                }
                ((C2SFireFingerData) data).setClick(FingerFireActivity.this.mTapCoins);
                request.send();
                FingerFireActivity.this.getMTapTv().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        FingerFireActivity.this.mTapCoins = 0;
                        FingerFireActivity.this.resetViews();
                    }
                }, 2000L);
            }
        }, 1000L);
    }

    private final void resetViews() {
        ((LinearLayout) _$_findCachedViewById(R.id.topView)).setTranslationY(0.0f);
        ((ConstraintLayout) _$_findCachedViewById(R.id.bottomView)).setTranslationY(0.0f);
        ((FrameLayout) _$_findCachedViewById(R.id.playTopView)).setTranslationY(0.0f);
        getMTapTv().setTranslationY(0.0f);
        ((FrameTextView) _$_findCachedViewById(R.id.playCoinsTv)).setText("0");
        ((ImageView) _$_findCachedViewById(R.id.pigIv)).setImageResource(R.drawable.game_pig);
        ((FrameTextView) _$_findCachedViewById(R.id.playCountdownTv)).setText(this.playTime + ".00''");
        ((FrameTextView) _$_findCachedViewById(R.id.startTv)).setEnabled(true);
        this.mIsPlaying = false;
        this.mTapCoins = 0;
        _$_findCachedViewById(R.id.timeView).setVisibility(View.GONE);
        ((FrameLayout) _$_findCachedViewById(R.id.playTopView)).setVisibility(View.GONE);
        getMTapTv().setText("");
        changeTapSize(true);
        getMTapTv().setVisibility(View.GONE);
        int screenHeight = NetworkUtil.getScreenHeight(this);
        getMTapTv().setTranslationY((float) (screenHeight - getMTapTv().getTop()));
        ((LinearLayout) _$_findCachedViewById(R.id.topView)).setVisibility(View.VISIBLE);
        ((ConstraintLayout) _$_findCachedViewById(R.id.bottomView)).setVisibility(View.VISIBLE);
        try {
            FrameLayout frameLayout = (FrameLayout) _$_findCachedViewById(R.id.coinAnimFrame);
            if (frameLayout != null) {
                frameLayout.removeAllViews();
            }
        } catch (Exception unused) {
        }
    }

    private final void playStartAnimation() {
        int screenHeight = NetworkUtil.getScreenHeight(this);
        getMTapTv().setTranslationY((float) (screenHeight - getMTapTv().getTop()));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(new Animator[]{ObjectAnimator.ofFloat((LinearLayout) _$_findCachedViewById(R.id.topView), "translationY", new float[]{0.0f, (float) (-((LinearLayout) _$_findCachedViewById(R.id.topView)).getHeight())}), ObjectAnimator.ofFloat((ConstraintLayout) _$_findCachedViewById(R.id.bottomView), "translationY", new float[]{0.0f, (float) ((ConstraintLayout) _$_findCachedViewById(R.id.bottomView)).getHeight()})});
        animatorSet.setDuration(500L);
        final Ref.ObjectRef objectRef = new Ref.ObjectRef();
        objectRef.element = new AnimatorSet();
        ((AnimatorSet) objectRef.element).playTogether(new Animator[]{ObjectAnimator.ofFloat((FrameLayout) _$_findCachedViewById(R.id.playTopView), "translationY", new float[]{-((float) ((FrameLayout) _$_findCachedViewById(R.id.playTopView)).getHeight()), 0.0f}), ObjectAnimator.ofFloat(this.mTapTv, "translationY", new float[]{(float) (NetworkUtil.getScreenHeight(this) - getMTapTv().getTop()), 50.0f, -50.0f, 0.0f})});
        ((AnimatorSet) objectRef.element).setDuration(500L);
        animatorSet.start();
        // Once the menu has slid away, slide the play area in
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                ((AnimatorSet) objectRef.element).start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }
        });
        ((AnimatorSet) objectRef.element).addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                FingerFireActivity.this.startCountDown();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
                ((FrameLayout) FingerFireActivity.this._$_findCachedViewById(R.id.playTopView)).setVisibility(View.VISIBLE);
                FingerFireActivity.this.getMTapTv().setVisibility(View.VISIBLE);
            }
        });
    }

    private final void startCountDown() {
        changeTapSize(false);
        getMTapTv().setEnabled(false);
        this.mStartGameTimer = new CountDownTimer(4000L, 1000L) {
            @Override
            public void onFinish() {
                FingerFireActivity.this.startPlayTimer();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                int seconds = (int) (millisUntilFinished / 1000);
                if (seconds != 0) {
                    FingerFireActivity.this.getMTapTv().setText("" + seconds);
                }
            }
        };
        CountDownTimer startGameTimer = this.mStartGameTimer;
        if (startGameTimer != null) {
            startGameTimer.start();
        }
        this.mPigIvRect = new Rect();
        this.mPlayTopViewRect = new Rect();
        ImageView imageView = (ImageView) _$_findCachedViewById(R.id.pigIv);
        Rect rect = this.mPigIvRect;
        if (rect == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPigIvRect");
        }
        imageView.getGlobalVisibleRect(rect);
        FrameLayout frameLayout = (FrameLayout) _$_findCachedViewById(R.id.playTopView);
        Rect playTopRect = this.mPlayTopViewRect;
        if (playTopRect == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPlayTopViewRect");
        }
        frameLayout.getGlobalVisibleRect(playTopRect);
    }

    public final void startPlayTimer() {
        getMTapTv().setEnabled(true);
        changeTapSize(true);
        getMTapTv().setText(getString(R.string.tap));
        CountDownTimer countDownTimer = this.mIncTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        Long time = this.playTime;
        if (time == null) {
            Intrinsics.throwNpe();
        }
        long millis = time.longValue() * 1000;
        this.mIncTimer = new CountDownTimer(millis, 10L) {
            @Override
            public void onFinish() {
                FingerFireActivity.this.gameOver();
                ((FrameTextView) FingerFireActivity.this._$_findCachedViewById(R.id.playCountdownTv)).setText("0.00''");
            }

            @Override
            public void onTick(long millisUntilFinished) {
                int seconds = (int) (millisUntilFinished / 1000);
                int tenths = (int) (millisUntilFinished / 100) % 10;
                int hundredths = (int) (millisUntilFinished / 10) % 10;
                ((FrameTextView) FingerFireActivity.this._$_findCachedViewById(R.id.playCountdownTv))
                        .setText(seconds + "." + tenths + hundredths + "''");
            }
        };
        CountDownTimer incTimer = this.mIncTimer;
        if (incTimer != null) {
            incTimer.start();
        }
    }

    private final void onTap() {
        this.mTapCoins++;
        ((FrameTextView) _$_findCachedViewById(R.id.playCoinsTv)).setText("x " + this.mTapCoins);
        if (this.mTapCoins % 3 == 0) {
            ((ImageView) _$_findCachedViewById(R.id.pigIv)).setImageResource(R.drawable.game_pig_tap);
        } else {
            ((ImageView) _$_findCachedViewById(R.id.pigIv)).setImageResource(R.drawable.game_pig);
        }
        spawnCoinAnimation();
        new ParticleSystem(this, 3, R.drawable.star_fire_finger, 600L).addModifier(new ScaleModifier(1.0f, 0.2f, 0L, 600L)).addModifier(new AlphaModifier(255, 120, 0L, 600L)).setRotationSpeed(120.0f).setSpeedModuleAndAngleRange(0.3f, 0.5f, 220, 250).setAcceleration(0.0015f, 90).oneShot(_$_findCachedViewById(R.id.particleView), 3);
        new ParticleSystem(this, 3, R.drawable.triangle_icon, 600L).addModifier(new ScaleModifier(1.0f, 0.2f, 0L, 600L)).addModifier(new AlphaModifier(255, 120, 0L, 600L)).setRotationSpeed(120.0f).setSpeedModuleAndAngleRange(0.3f, 0.5f, 220, 250).setAcceleration(0.0015f, 90).oneShot(_$_findCachedViewById(R.id.particleView), 3);
        new ParticleSystem(this, 3, R.drawable.star_fire_finger, 600L).addModifier(new ScaleModifier(1.0f, 0.2f, 0L, 600L)).addModifier(new AlphaModifier(255, 120, 0L, 600L)).setRotationSpeed(120.0f).setSpeedModuleAndAngleRange(0.3f, 0.5f, 290, 320).setAcceleration(0.0015f, 90).oneShot(_$_findCachedViewById(R.id.particleView), 3);
        new ParticleSystem(this, 3, R.drawable.triangle_icon, 600L).addModifier(new ScaleModifier(1.0f, 0.2f, 0L, 600L)).addModifier(new AlphaModifier(255, 120, 0L, 600L)).setRotationSpeed(120.0f).setSpeedModuleAndAngleRange(0.3f, 0.5f, 290, 320).setAcceleration(0.0015f, 90).oneShot(_$_findCachedViewById(R.id.particleView), 3);
    }

    private final void spawnCoinAnimation() {
        final Ref.ObjectRef objectRef = new Ref.ObjectRef();
        objectRef.element = new ImageView(this);
        ((ImageView) objectRef.element).setImageResource(R.drawable.coin_finger_fire);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-2, -2);
        layoutParams.width = DimensionsKt.dip(this, 44);
        layoutParams.height = DimensionsKt.dip(this, 42);
        ((ImageView) objectRef.element).setLayoutParams(layoutParams);
        ((FrameLayout) _$_findCachedViewById(R.id.coinAnimFrame)).addView((View) objectRef.element);
        ((ImageView) objectRef.element).setVisibility(View.INVISIBLE);
        Rect rect = this.mPigIvRect;
        if (rect == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPigIvRect");
        }
        int left = rect.left;
        int right = rect.right;
        // Horizontally centre the coin over the pig
        int coinX = (left + ((right - rect.left) / 2)) - (DimensionsKt.dip(this, 44) / 2);
        int startY = rect.top - DimensionsKt.dip(this, 23);
        Rect playTopRect = this.mPlayTopViewRect;
        if (playTopRect == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPlayTopViewRect");
        }
        int endY = playTopRect.bottom;
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation((float) coinX, (float) coinX, (float) startY, (float) endY);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.1f);
        alphaAnimation.setDuration(200L);
        translateAnimation.setDuration(200L);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        ((ImageView) objectRef.element).setVisibility(View.VISIBLE);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ((ImageView) objectRef.element).setVisibility(View.GONE);
                try {
                    ((FrameLayout) FingerFireActivity.this._$_findCachedViewById(R.id.coinAnimFrame)).post(new Runnable() {
                        @Override
                        public final void run() {
                            ((FrameLayout) FingerFireActivity.this._$_findCachedViewById(R.id.coinAnimFrame))
                                    .removeView((View) objectRef.element);
                        }
                    });
                } catch (Exception unused) {
                }
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        ((ImageView) objectRef.element).startAnimation(animationSet);
    }

    private final void changeTapSize(boolean reset) {
        if (reset) {
            getMTapTv().setTextSize(1, 24.0f);
            getMTapTv().setPadding(0, 0, 0, DimensionsKt.dip(this, 8));
            return;
        }
        getMTapTv().setTextSize(1, 36.0f);
        getMTapTv().setPadding(0, 0, 0, DimensionsKt.dip(this, 12));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Sound sound = this.fireFingerSound;
        if (sound != null) {
            sound.release();
        }
        CountdownUtil countdownUtil = this.mCountdownUtil;
        if (countdownUtil != null) {
            countdownUtil.recycle();
        }
        this.mCountdownUtil = null;
        if (this.mStartGameTimer != null) {
            this.mStartGameTimer.cancel();
        }
        if (this.mIncTimer != null) {
            this.mIncTimer.cancel();
        }
    }

    @Metadata(d1 = "\0\b\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u0004\u0018\u00010\u0001H\n\u00a2\u0006\u0002\b\u0002", d2 = {"<anonymous>", "Lcom/ad/offerwall/OfferWallBase;", "invoke"})
    final class OfferWallProvider extends Lambda<OfferWallBase> implements Function0<OfferWallBase> {
        OfferWallProvider() {
            super(0);
        }

        @Override
        public final OfferWallBase invoke() {
            return createOfferWall();
        }

        public final OfferWallBase createOfferWall() {
            return OfferWallUtil.createFirstOfferWall(FingerFireActivity.this);
        }
    }

    private final OfferWallBase getOfferWall() {
        Lazy lazy = this.offerWall$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (OfferWallBase) lazy.getValue();
    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
