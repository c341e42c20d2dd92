/*
 * Runs a prize-wheel game. initView labels twelve wheel slots from the configured award list and
 * wires the play, offer-wall and back buttons. A play tap goes to gameStart, which spends one star
 * on the rating bar, sends a LuckySpinMsg and spins the wheel without end. When on_S2C_lucky_spin
 * arrives it waits five seconds, then either animates onto the server's award index or ends with
 * an empty award, and gameOver shows the matching coin dialog. mIsPlaying locks the buttons and
 * back navigation during a spin, mIsTimeOut makes a result that arrives after a network error be
 * dropped, and onResume syncs the stars and refill countdown with the stored user data.
 */
package com.wallet.money;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.support.v7.widget.AppCompatRatingBar;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import offerwall.OfferWallBase;
import offerwall.OfferWallUtil;
import app.share.CountdownUtil;
import com.lib.views.Sound;
import app.net.request.LuckySpinResult;
import app.net.request.ConfData;
import app.net.request.S2C_lucky_spin;
import app.net.request.LuckySpinData;
import app.net.request.LuckySpinMsg;
import app.net.request.GiftsInfoData;
import com.wallet.money.base.SupperActivity;
import com.wallet.money.views.CoolCoinDialog;
import com.wallet.money.views.FrameTextView;

import ads.mediation.AdConfig;
import analytics.StatisticsUtils;
import app.login.AppData;

import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class LuckySpinGameActivity extends SupperActivity implements View.OnClickListener {
    /**
     * Id-to-view map filled lazily by findCachedView, so each view is looked up once and then
     * reused.
     */
    private java.util.HashMap _$_findViewCache;
    private java.lang.String TAG = "TurnTableGameActivity";
    /**
     * Created for each spin in gameStart; cancelled when the server result arrives or when the
     * activity is destroyed.
     */
    private com.wallet.money.CountTimer mCountTimer;
    /**
     * True from gameStart until gameOver or gameReset; while it is true, onClick ignores every
     * button and onBackPressed does nothing.
     */
    private boolean mIsPlaying;
    private app.share.CountdownUtil mCountdownUtil;
    private java.util.List<? extends android.widget.TextView> mGameItemTvs;
    private android.animation.ObjectAnimator mRotateAnim;
    private android.view.View mRotationView;
    /**
     * Cleared just before a spin request is sent and set by netWorkError; while it is true,
     * on_S2C_lucky_spin drops the message.
     */
    private boolean mIsTimeOut;
    private com.lib.views.Sound mLuckyGameSound;
    private final kotlin.Lazy offerWall$delegate;
    /**
     * Slot index the wheel rests on after gameOver. 5 is the fallback used when no valid award
     * came back, which gives a resting angle of 360 - 5 * 30 = 210 degrees.
     */
    private int mResultIndex = 5;
    /**
     * Stays true in this class; both back paths also require that no spin is running.
     */
    private boolean canBack = true;
    
    public LuckySpinGameActivity() {
        super();
        // The offer wall is built on its first getValue() call, so OfferWallUtil.createFirstOfferWall runs only
        // once the offer wall entry is tapped.
        offerWall$delegate = LazyKt.lazy(new Function0<OfferWallBase>() {
            @Override
            public OfferWallBase invoke() {
                return OfferWallUtil.createFirstOfferWall(LuckySpinGameActivity.this);
            }
        });
    }
    
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getTAG() {
        return TAG;
    }
    
    @java.lang.Override()
    public int getLayoutId() {
        return R.layout.activity_lucky_spin_game;
    }
    
    @java.lang.Override()
    public void initView() {
        mLuckyGameSound = new Sound(this, R.raw.lucky_game_sound, -1, false, false);
        // Twelve slots at 30 degrees each fill the full 360-degree wheel.
        TextView[] views = new TextView[12];
        views[0] = (FrameTextView) findCachedView(R.id.gameItemTv1);
        views[1] = (FrameTextView) findCachedView(R.id.gameItemTv2);
        views[2] = (FrameTextView) findCachedView(R.id.gameItemTv3);
        views[3] = (FrameTextView) findCachedView(R.id.gameItemTv4);
        views[4] = (FrameTextView) findCachedView(R.id.gameItemTv5);
        views[5] = (FrameTextView) findCachedView(R.id.gameItemTv6);
        views[6] = (FrameTextView) findCachedView(R.id.gameItemTv7);
        views[7] = (FrameTextView) findCachedView(R.id.gameItemTv8);
        views[8] = (FrameTextView) findCachedView(R.id.gameItemTv9);
        views[9] = (FrameTextView) findCachedView(R.id.gameItemTv10);
        views[10] = (FrameTextView) findCachedView(R.id.gameItemTv11);
        views[11] = (FrameTextView) findCachedView(R.id.gameItemTv12);
        mGameItemTvs = new ArrayList<>(Arrays.asList(views));
        mRotationView = findCachedView(R.id.turnTableView);
        // Each of the 12 slots sits 30 degrees further around the wheel
        int size = mGameItemTvs.size();
        for (int i = 0; i < size; i++) {
            mGameItemTvs.get(i).setRotation(i * 30.0F);
        }
        // With no config or no lucky_spin section, every slot keeps the text and icon from the
        // layout.
        ConfData conf = AppData.getConfig();
        ConfData.LuckySpinConf luckySpin;
        List<ConfData.LuckyAward> awards;
        if (conf != null && (luckySpin = conf.getLucky_spin()) != null) {
            awards = luckySpin.getAwards();
        } else {
            awards = null;
        }
        if (awards != null && !awards.isEmpty()) {
            int awardCount = awards.size();
            // The config must hold at most 12 awards, because each award index also indexes the
            // 12-item view list.
            for (int i = 0; i < awardCount; i++) {
                ConfData.LuckyAward award = awards.get(i);
                TextView itemView = mGameItemTvs.get(i);
                String text = null;
                int iconRes;
                // "credit" shows the amount with a coin icon, an empty type shows "0", "USD" shows
                // only the coupon icon, and "spin" shows "X" plus the amount (amount 2 gives
                // "X2"). Any other type leaves text null and icon -1, so that slot is not changed.
                switch (award.getType()) {
                    case "credit":
                        text = String.valueOf(award.getAmount());
                        iconRes = R.drawable.coin_gift_card;
                        break;
                    case "":
                        text = "0";
                        iconRes = R.drawable.coin_gift_card;
                        break;
                    case "USD":
                        text = "";
                        iconRes = R.drawable.cash_coupons;
                        break;
                    case "spin":
                        text = "X" + award.getAmount();
                        iconRes = R.drawable.spin_icon;
                        break;
                    default:
                        iconRes = -1;
                        break;
                }
                if (text != null) {
                    itemView.setText(text);
                }
                if (iconRes != -1) {
                    // The icon is drawn above the slot's text.
                    itemView.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
                }
            }
        }
        findCachedView(R.id.playIv).setOnClickListener(this);
        findCachedView(R.id.offWallView).setOnClickListener(this);
        findCachedView(R.id.backIv).setOnClickListener(this);
    }
    
    @java.lang.Override()
    public void onClick(@org.jetbrains.annotations.Nullable()
    android.view.View v) {
        if (getMCanClick()) {
            canClickCountdown(v);
            // While a spin runs, every tap is ignored, including play, offer wall and back.
            if (!mIsPlaying) {
                if (v == findCachedView(R.id.playIv)) {
                    StatisticsUtils.INSTANCE.onEventWithValue(this, "lucky_spin_truntable_info",
                            LuckySpinEvent.Companion.getPlayClick());
                    gameStart();
                } else if (v == findCachedView(R.id.offWallView)) {
                    StatisticsUtils.INSTANCE.onEventWithValue(this, "lucky_spin_entry_btn_click",
                            LuckySpinEvent.Companion.getOfferWallClick());
                    StatisticsUtils.INSTANCE.onEventWithValue(this, "offer_wall_entrance", "\u8f6c\u76d8\u5c0f\u6e38\u620f");
                    // The first tap here builds the offer wall through the lazy delegate; later
                    // taps reuse that instance.
                    OfferWallBase offerWall = getOfferWall();
                    if (offerWall != null) {
                        offerWall.show();
                    }
                } else if (v == findCachedView(R.id.backIv) && canBack) {
                    finish();
                }
            }
        }
    }
    
    @java.lang.Override()
    public void netWorkError(@org.jetbrains.annotations.NotNull()
    java.lang.String error, boolean cancelable) {
        super.netWorkError(error, cancelable);
        // The flag is set before the reset so that a spin result arriving after the error is
        // ignored in on_S2C_lucky_spin. Only a running spin is reset.
        mIsTimeOut = true;
        if (mIsPlaying) {
            gameReset();
        }
    }
    
    @android.annotation.SuppressLint(value = {"WrongConstant"})
    private final void gameStart() {
        // checkPlay is evaluated only when no spin is running, and it takes a star as a side
        // effect, so a star is spent only when a spin really starts.
        if (!mIsPlaying && checkPlay()) {
            // Any leftover animation is stopped and the wheel returned to 0 so the new spin starts
            // from a known angle.
            if (mRotateAnim != null) {
                mRotateAnim.cancel();
            }
            mRotateAnim = null;
            mRotationView.setRotation(0.0F);
            loadInterstitialAd();
            AdConfig.preloadAll();
            LuckySpinMsg request = new LuckySpinMsg(true);
            request.getData().setTutorial(0);
            // Cleared before send so that an earlier network error cannot make the reply to this
            // request be dropped.
            mIsTimeOut = false;
            request.send();
            mCountTimer = new CountTimer(this);
            mIsPlaying = true;
            if (mLuckyGameSound != null) {
                mLuckyGameSound.play();
            }
            // Spins endlessly until the server result arrives
            mRotateAnim = ObjectAnimator.ofFloat(mRotationView, "rotation", 0.0F, 1080.0F).setDuration(1000L);
            mRotateAnim.setInterpolator(new LinearInterpolator());
            mRotateAnim.setRepeatCount(ObjectAnimator.INFINITE);
            mRotateAnim.start();
            StatisticsUtils.INSTANCE.onEventWithValue(this, "lucky_spin_entry_btn_click",
                    LuckySpinEvent.Companion.getSpinStart());
        }
    }
    
    /**
     * Allows a spin when the user has no lucky_spin record or has spins left, and the rating bar
     * still shows a star; that star is removed at once. For example, rating 3 with left 3 becomes
     * rating 2 and returns true. Otherwise it opens the cooldown dialog activity with left_add, or
     * null when there is no record, and returns false.
     */
    private final boolean checkPlay() {
        AppCompatRatingBar ratingBar = (AppCompatRatingBar) findCachedView(R.id.ratingBar);
        float rating = ratingBar.getRating();
        GiftsInfoData.GameGift luckySpin = AppData.getUserInfo().getLucky_spin();
        if (luckySpin == null || AppData.getUserInfo().getLucky_spin().getLeft() > 0) {
            if (rating > 0) {
                ratingBar.setRating(rating - 1.0F);
                return true;
            }
        }
        GiftsInfoData.GameGift info = AppData.getUserInfo().getLucky_spin();
        CoolDownDialogActivity.Companion.startDialogTypeAdActivity(this,
                info != null ? Integer.valueOf(info.getLeft_add()) : null, "lucky_spin", false);
        return false;
    }
    
    @java.lang.Override()
    public void on_S2C_lucky_spin(@org.jetbrains.annotations.NotNull()
    final S2C_lucky_spin msg) {
        super.on_S2C_lucky_spin(msg);
        // A result for a spin already ended by netWorkError is ignored, apart from the base class
        // handling above.
        if (!mIsTimeOut) {
            if (mCountTimer != null) {
                mCountTimer.cancel();
            }
            mIsTimeOut = false;
            // The result is held back for 5000 ms on the wheel view's queue and then posted once
            // more to the main thread. This keeps the endless spin running at least five seconds
            // before it lands.
            mRotationView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            ConfData conf = AppData.getConfig();
                            ConfData.LuckySpinConf luckySpin;
                            List<ConfData.LuckyAward> awards;
                            if (conf != null && (luckySpin = conf.getLucky_spin()) != null) {
                                awards = luckySpin.getAwards();
                            } else {
                                awards = null;
                            }
                            LuckySpinResult result = msg.getData();
                            // A missing config, missing result or award index at or past the end
                            // of the list falls through to the empty-award path below.
                            if (awards != null && result != null && result.getAward_index() < awards.size()) {
                                if (mRotateAnim != null) {
                                    mRotateAnim.cancel();
                                }
                                mRotateAnim = null;
                                mRotationView.setRotation(0.0F);
                                int index = result.getAward_index();
                                final ConfData.LuckyAward award = awards.get(index);
                                mResultIndex = index;
                                // Land on the won slot, 30 degrees per slot
                                mRotateAnim = ObjectAnimator.ofFloat(mRotationView, "rotation",
                                        0.0F, 360.0F - index * 30.0F).setDuration(1000L);
                                mRotateAnim.setInterpolator(new OvershootInterpolator(0.8F));
                                // Android also calls onAnimationEnd after cancel(), so a cancelled
                                // landing still reaches gameOver with this award.
                                mRotateAnim.addListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        gameOver(award);
                                    }

                                    @Override
                                    public void onAnimationStart(Animator animation) {
                                    }
                                });
                                mRotateAnim.start();
                                return;
                            }
                            if (mRotateAnim != null) {
                                mRotateAnim.cancel();
                            }
                            mRotateAnim = null;
                            // The fallback ends the spin as a loss: amount 0 and the empty type
                            // lead to the no-reward dialog, and index 5 gives a resting angle of
                            // 210 degrees.
                            ConfData.LuckyAward emptyAward = new ConfData.LuckyAward();
                            emptyAward.setType("");
                            emptyAward.setAmount(0);
                            mResultIndex = 5;
                            gameOver(emptyAward);
                        }
                    });
                }
            }, 5000L);
        }
    }
    
    /**
     * Ends a spin. It stops the sound, snaps the wheel to the final angle for mResultIndex (which
     * also covers the fallback path, where no landing animation ran), and clears mIsPlaying so the
     * buttons work again. A dialog appears only for "credit", showing the won amount, and for the
     * empty type, showing no reward. "USD", "spin" and other types show nothing here. The
     * isFinishing check keeps a dialog from opening on a closing activity.
     */
    public final void gameOver(@org.jetbrains.annotations.NotNull()
    ConfData.LuckyAward award) {
        if (mLuckyGameSound != null) {
            mLuckyGameSound.stop();
        }
        mRotationView.setRotation(360 - mResultIndex * 30.0F);
        mIsPlaying = false;
        switch (award.getType()) {
            case "credit":
                if (!isFinishing()) {
                    new CoolCoinDialog(CoolCoinDialog.Companion.getLuckySpinType(), award.getAmount(), this, null).show();
                }
                break;
            case "":
                if (!isFinishing()) {
                    new CoolCoinDialog(CoolCoinDialog.Companion.getNoRewardType(), award.getAmount(), this, null).show();
                }
                break;
            case "USD":
                break;
            case "spin":
                break;
            default:
                break;
        }
    }
    
    /**
     * Undoes a spin after a network error. It stops the animation, returns the wheel to 0 and
     * gives back the star taken by checkPlay, capped at the bar's star count. With 5 stars, rating
     * 4 becomes 5 and rating 5 stays at 5.
     */
    private final void gameReset() {
        if (mRotateAnim != null) {
            mRotateAnim.cancel();
        }
        mRotateAnim = null;
        mRotationView.setRotation(0.0F);
        mIsPlaying = false;
        AppCompatRatingBar ratingBar = (AppCompatRatingBar) findCachedView(R.id.ratingBar);
        float rating = ratingBar.getRating();
        if (rating < ratingBar.getNumStars()) {
            ratingBar.setRating(rating + 1.0F);
        }
        if (mLuckyGameSound != null) {
            mLuckyGameSound.stop();
        }
    }
    
    @java.lang.Override()
    protected void onResume() {
        // Runs on every return to the screen, so the coin and star counts follow any change made
        // elsewhere, such as a spin refill.
        super.onResume();
        if (AppData.getUserInfo().getLucky_spin() != null) {
            ((FrameTextView) findCachedView(R.id.coinsTv))
                    .setText(String.valueOf(AppData.getUserInfo().getCredit()));
            GiftsInfoData.GameGift luckySpin = AppData.getUserInfo().getLucky_spin();
            if (luckySpin != null) {
                ((AppCompatRatingBar) findCachedView(R.id.ratingBar)).setRating(luckySpin.getLeft());
                // With no spins left, the time view shows a countdown to the next refill.
                // Otherwise the time view is hidden and any running countdown is recycled.
                if (luckySpin.getLeft() == 0) {
                    findCachedView(R.id.timeView).setVisibility(View.VISIBLE);
                    // inc_time is read as epoch seconds: it is scaled to milliseconds and the
                    // current time is subtracted. A refill 60 s away gives a 60000 ms countdown. A
                    // time already past leaves the view visible without starting a countdown.
                    long remaining = luckySpin.getInc_time() * 1000 - System.currentTimeMillis();
                    if (remaining > 0L) {
                        // The previous countdown is recycled before it is replaced, so only one
                        // countdown drives the time view.
                        if (mCountdownUtil != null) {
                            mCountdownUtil.recycle();
                        }
                        mCountdownUtil = new CountdownUtil(findCachedView(R.id.timeView), remaining);
                        mCountdownUtil.start();
                    }
                } else {
                    findCachedView(R.id.timeView).setVisibility(View.INVISIBLE);
                    if (mCountdownUtil != null) {
                        mCountdownUtil.recycle();
                    }
                }
            }
        }
    }
    
    @java.lang.Override()
    protected void onPause() {
        super.onPause();
        // Stops the looping game sound so it does not keep playing while the screen is not in the
        // foreground.
        if (mLuckyGameSound != null) {
            mLuckyGameSound.stop();
        }
    }
    
    @java.lang.Override()
    public void onBackPressed() {
        // Back is blocked during a spin, matching the lock in onClick.
        if (!mIsPlaying && canBack) {
            super.onBackPressed();
        }
    }
    
    @java.lang.Override()
    protected void onDestroy() {
        super.onDestroy();
        // The request timer, the refill countdown and the sound are all tied to this activity, so
        // they are cancelled or released here. release is used instead of stop because the Sound
        // is not used again.
        if (mCountTimer != null) {
            mCountTimer.cancel();
        }
        mIsTimeOut = false;
        if (mCountdownUtil != null) {
            mCountdownUtil.recycle();
        }
        if (mLuckyGameSound != null) {
            mLuckyGameSound.release();
        }
    }
    
    private final offerwall.OfferWallBase getOfferWall() {
        // The first call runs OfferWallUtil.createFirstOfferWall; later calls return that same
        // instance.
        return (OfferWallBase) offerWall$delegate.getValue();
    }
    
    @java.lang.Override()
    public android.view.View findCachedView(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new java.util.HashMap();
        }
        // A null from findViewById is stored as well, but get returns null for it, so that id is
        // looked up again on the next call.
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }
}
