/*
 * Shows a cool-down screen after a game, with a native ad, a button that opens an offer wall, a
 * close button and, for games in the registry list, a "one more time" button that plays a rewarded
 * video. The static starters pack the "left_add", "from_type" and "lock_game" extras that initView
 * reads back. For a locked game the message and buttons appear at once; otherwise they appear
 * after 5 s. After the video closes, a wait dialog stays up until on_S2C_lucky_spin delivers the
 * result or 10 s pass, and a CoolCoinDialog then closes the screen when dismissed.
 */
package com.wallet.money;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ad.AdDataControl;
import analytics.GameRegistry;
import analytics.StatisticsUtils;
import app.net.request.S2C_lucky_spin;
import com.wallet.money.base.SupperActivity;
import com.wallet.money.base.VideoSupperActivity;
import com.wallet.money.views.CoolCoinDialog;
import com.wallet.money.views.MusicLinearLayout;
import com.wallet.money.views.FrameTextView;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import offerwall.OfferWallBase;
import offerwall.OfferWallUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public final class CoolDownDialogActivity extends VideoSupperActivity {
    public static final Companion Companion = new Companion();
    /**
     * Set in each onResume and read in onPause to measure how long the screen was visible.
     */
    private long mStartTime;
    private final AdDataControl nativeAdLoader = new AdDataControl();
    /**
     * Replaced in initView by the "from_type" extra, which is null when absent; it prefixes every
     * statistics event name and is returned by getGameType.
     */
    private String fromType = "FROM_TYPE_UNKNOWN";
    /**
     * Set once a result message arrives, so a video close that comes after the result shows no
     * wait dialog.
     */
    private boolean resultReceived;
    /**
     * Shared by onRewardedVideoAdClosed, which creates it, on_S2C_lucky_spin, which dismisses it,
     * and showCoinDialogRunnable, which checks whether it is still showing.
     */
    private Dialog waitDialog;
    /**
     * Posted 5 s after start for games that are not locked; it swaps the progress bar for the
     * cool-down title and the button row.
     */
    private final Runnable chestShowRunnable = new Runnable() {
        public final void run() {
            ((ProgressBar) findCachedView(R.id.chestDialogPb)).setVisibility(View.INVISIBLE);
            ((TextView) findCachedView(R.id.chestDialogTitleTv)).setText((CharSequence) getString(R.string.the_game_is_cooling));
            ((LinearLayout) findCachedView(R.id.functionLl)).setVisibility(View.VISIBLE);
        }
    };

    @Override public Integer getVideoType() {
        return Const.Companion.getVideoGameCnt();
    }

    /**
     * The first call builds the offer wall through the lazy holder; later calls return that same
     * instance.
     */
    private final OfferWallBase getOfferWall() {
        Lazy offerWallLazy = this.offerWallLazy;
        return (OfferWallBase) offerWallLazy.getValue();
    }

    // Runs when no reward result arrived in time after the video closed.
    private final Runnable showCoinDialogRunnable = new Runnable() {
        public final void run() {
            Dialog dialog = waitDialog;
            Boolean showing;
            if (dialog != null) {
                showing = dialog.isShowing();
            } else {
                showing = null;
            }
            // Acts only while the wait dialog is still up. on_S2C_lucky_spin dismisses it, so a result
            // arriving within the 10 s keeps this from showing the pending dialog.
            if (showing && !isDestroyed()) {
                Dialog shownDialog = waitDialog;
                if (shownDialog != null) {
                    shownDialog.dismiss();
                }
                // The timeout dialog's dismissal ends the activity, just as the success dialog's
                // does in on_S2C_lucky_spin.
                CoolCoinDialog coolCoinDialog = new CoolCoinDialog(CoolCoinDialog.Companion.getServiceTimeOutType(), 1, CoolDownDialogActivity.this, null);
                coolCoinDialog.show();
                coolCoinDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    public final void onDismiss(DialogInterface it) {
                        finish();
                    }
                });
            }
        }
    };
    /**
     * Nothing is created until the first tap on the get-more-coins area reaches getOfferWall.
     */
    private final Lazy offerWallLazy = LazyKt.lazy(new Function0() {
        public Object invoke() {
            return createOfferWall();
        }

        private final OfferWallBase createOfferWall() {
            return OfferWallUtil.createFirstOfferWall(CoolDownDialogActivity.this);
        }
    });
    /**
     * Maps a view id to its View; created on first lookup.
     */
    private HashMap viewCache;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cool_down_dialog;
    }

    @Override
    public void initView() {
        final CoolDownDialogActivity activity = this;
        this.fromType = getIntent().getStringExtra("from_type");
        // Held in a final local so the click listener below can read it; it is 0 when the extra is
        // missing.
        final int leftAdd = getIntent().getIntExtra("left_add", 0);
        // A locked game gets its own message right away; other games keep the progress bar for 5
        // s.
        if (getIntent().getBooleanExtra("lock_game", false)) {
            ((ProgressBar) findCachedView(R.id.chestDialogPb)).setVisibility(View.INVISIBLE);
            ((TextView) findCachedView(R.id.chestDialogTitleTv)).setText("You haven’t unlocked the game. Try it later.");
            ((LinearLayout) findCachedView(R.id.functionLl)).setVisibility(View.VISIBLE);
        } else {
            ((FrameLayout) findCachedView(R.id.view_adh)).postDelayed(this.chestShowRunnable, 5000L);
        }
        if (this.fromType != null) {
            List gameList = GameRegistry.INSTANCE.getGAME_LIST();
            String str = this.fromType;
            // Games missing from the registry list, or a null fromType, leave the one-more button
            // hidden.
            if (gameList.indexOf(str) != -1) {
                ((MusicLinearLayout) findCachedView(R.id.oneMoreTimeLl)).setVisibility(View.VISIBLE);
            }
            StatisticsUtils.instance.onEvent(this, this.fromType + "_cooling_dialog_show");
        }
        ((RelativeLayout) findCachedView(R.id.getMoreCoinsRl)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                OfferWallBase offerWall = getOfferWall();
                if (offerWall != null) {
                    offerWall.openOfferWall();
                }
            }
        });
        // The ad is loaded once, shown on arrival and never refreshed; onDestroy recycles the
        // loader.
        this.nativeAdLoader.setPlacement("NATIVE_MEDIUM_COOLDOWN").setAutoShow(true).setAutoRefresh(false).loadInto((FrameLayout) findCachedView(R.id.view_adh));
        ((FrameTextView) findCachedView(R.id.chestDialogCloseTv)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                StatisticsUtils.instance.onEvent((Context) activity, fromType + "_cooling_dialog_close");
                activity.finish();
            }
        });
        ((MusicLinearLayout) findCachedView(R.id.oneMoreTimeLl)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                StatisticsUtils.instance.onEvent((Context) activity, "one_more_click");
                StatisticsUtils.instance.onEvent((Context) activity, fromType + "_cooling_dialog_one_more");
                // leftAdd comes from the launcher extra and defaults to 0. Only a positive count
                // plays the video; otherwise the "not available" message is shown.
                if (leftAdd > 0) {
                    playVideo();
                    return;
                }
                CoolDownDialogActivity coolDownDialogActivity = activity;
                String string = getString(R.string.video_is_not_available_now);
                org.jetbrains.anko.ToastsKt.toast(coolDownDialogActivity, (CharSequence) string);
            }
        });
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // No wait dialog if the result already came in, or if the activity is closing.
        if (!this.resultReceived && !isFinishing()) {
            String string = getString(R.string.fetching_result);
            Dialog dialog = new Dialog(this, com.aoe.mm_lib.R.style.Dialog);
            View view = LayoutInflater.from(this).inflate(com.aoe.mm_lib.R.layout.dialog_loading, null);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            // The dialog width becomes 280 dp, converted to pixels for this screen.
            attributes.width = org.jetbrains.anko.DimensionsKt.dip(this, 280);
            ((TextView) view.findViewById(com.aoe.mm_lib.R.id.message)).setText((CharSequence) string);
            window.setAttributes(attributes);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (!isFinishing()) {
                dialog.show();
            }
            this.waitDialog = dialog;
            // The wait dialog cannot be cancelled by the user; the 10 s timeout is posted on the
            // close button's view and removed in onDestroy.
            dialog.setCancelable(false);
            ((FrameTextView) findCachedView(R.id.chestDialogCloseTv)).postDelayed(showCoinDialogRunnable, 10000);
        }
    }

    @Override
    public String getGameType() {
        return fromType;
    }

    @Override
    public void on_S2C_lucky_spin(S2C_lucky_spin msg) {
        // The base handler runs first; the flag is then set before any dialog work.
        super.on_S2C_lucky_spin(msg);
        this.resultReceived = true;

        // Dismissing here makes the pending timeout runnable find the dialog not showing, so it
        // does nothing.
        Dialog dialog = this.waitDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        // An error only shows a toast, and the activity stays open.
        if (!TextUtils.isEmpty((CharSequence) msg.getErr())) {
            CharSequence err = msg.getErr();
            org.jetbrains.anko.ToastsKt.toast(this, err);
            return;
        }
        // On success the one-more-time dialog is shown, and its dismissal finishes the activity.
        CoolCoinDialog coolCoinDialog = new CoolCoinDialog(CoolCoinDialog.Companion.getOneMoreTimeType(), 1, this, null);
        coolCoinDialog.show();
        coolCoinDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public final void onDismiss(DialogInterface it) {
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and does nothing, so the screen closes through the close button
        // or a result dialog; other keys go to the default handling.
        if (event == null || event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.mStartTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        // Reports the milliseconds since the last onResume, cast to int, so each visible stretch
        // is sent as its own event.
        StatisticsUtils.instance.onEventValue(this, this.fromType + "_cooling_dialog_time", null, (int) (System.currentTimeMillis() - this.mStartTime));
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ad loader and removes pending delayed runnables so they do not touch this
        // destroyed screen.
        this.nativeAdLoader.recycle();
        FrameTextView frameTextView = (FrameTextView) findCachedView(R.id.chestDialogCloseTv);
        if (frameTextView != null) {
            frameTextView.removeCallbacks(this.showCoinDialogRunnable);
        }
        ProgressBar progressBar = (ProgressBar) findCachedView(R.id.chestDialogPb);
        if (progressBar != null) {
            progressBar.removeCallbacks(this.chestShowRunnable);
        }
    }

    // Looks up views by id once and caches them.
    @Override
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // An id with no view caches null and is looked up again on every call.
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /** The cool-down screen of a game that is not locked. */
    public static void startDialogTypeAdActivity(SupperActivity activity, Integer leftAdd, String gameName) {
        Companion.startDialogTypeAdActivity(activity, leftAdd, gameName, false);
    }

    /**
     * Both overloads forward to Companion, which builds the launch intent.
     */
    public static void startDialogTypeAdActivity(SupperActivity activity, Integer leftAdd, String gameName, boolean isLockGame) {
        Companion.startDialogTypeAdActivity(activity, leftAdd, gameName, isLockGame);
    }

    public static final class Companion {
        private Companion() { }

        public final void startDialogTypeAdActivity(SupperActivity activity, Integer leftAdd, String gameName, boolean isLockGame) {
            Intent intent = new Intent((Context) activity, CoolDownDialogActivity.class);
            // Stored as a Serializable Integer; initView reads it with getIntExtra and a default
            // of 0.
            intent.putExtra("left_add", (Serializable) leftAdd);
            intent.putExtra("from_type", gameName);
            intent.putExtra("lock_game", isLockGame);
            activity.startActivity(intent);
        }
    }
}
