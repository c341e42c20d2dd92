/*
 * Screen that shows a non-cancelable loading dialog while a video ad is requested, then hands off
 * to the ad or to a cool-down page. initView creates the registry for the video placement and
 * attaches a listener: a loaded ad calls playAd, a failure calls onLoadFail, a close calls
 * closeAd, and shown marks the ad as loaded. A delayed fallback calls showCoolDown after 15 s when
 * an ad is cached, or after 40 s otherwise. The flags mAdLoaded, mIsPlayed and mIsCoolDownShown
 * make play and cool-down mutually exclusive, so whichever path fires first wins and the other
 * turns into a no-op.
 */
package com.wallet.money;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ad.video.AdPlacements;
import com.ad.video.UnitIdRegistry;
import com.ad.video.VideoAdData;
import com.ad.video.VideoAdLoader;
import com.ad.video.VideoAdListener;
import com.wallet.money.base.SupperActivity;

import org.jetbrains.anko.DimensionsKt;

import java.util.HashMap;

public final class AdVideoActivity extends SupperActivity {

    private HashMap   findViewById;

    private Dialog          mLoadingDialog;

    /**
     * Nulled by closeAd and onDestroy after being destroyed, so every later use checks for null
     * first.
     */
    private UnitIdRegistry mAdControl;

    /**
     * Set by playAd or by the listener's shown callback; once true, further load or fail callbacks
     * are ignored.
     */
    private boolean         mAdLoaded;

    private final String    TAG = "BoxVideoAdActivity_debug";

    private int             activityLife = 1;

    private final int       ON_CREATE = 1;

    private final int       ON_RESUME = 2;

    private final int       ON_PAUSE = 3;

    private final int       ON_DESTROY = 4;

    private final int       MSG_CLOSE = 1;

    private final int       MSG_PLAY_OUT_TIME = 2;

    /**
     * Set when play starts; onResume uses it to finish the page when the user comes back from the
     * ad, and it blocks the fallback cool-down.
     */
    private boolean         mIsPlayed;

    /**
     * Set once the cool-down page has been started, so a late load callback no longer plays the
     * ad.
     */
    private boolean         mIsCoolDownShown;

    public final String getTAG() {
        return TAG;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ad_video;
    }

    public final void setAdLoaded(boolean _adLoaded) {
        mAdLoaded = _adLoaded;
    }

    @Override
    public void initView() {
        new VideoAdLoader().load(this);
        final String loading = getString(com.aoe.mm_lib.R.string.loading);
        final Dialog dialog = new Dialog(this, com.aoe.mm_lib.R.style.Dialog);
        final View view = LayoutInflater.from(this).inflate(com.aoe.mm_lib.R.layout.dialog_loading, (ViewGroup) null);
        dialog.setContentView(view);
        final Window window = dialog.getWindow();
        final WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = DimensionsKt.dip(this, 280);
        ( (TextView) view.findViewById(com.aoe.mm_lib.R.id.message) ).setText(loading);
        window.setAttributes(attributes);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog is shown only while the activity is alive, but it is stored either way so
        // that onDestroy can dismiss it.
        if (!isFinishing()) {
            dialog.show();
        }
        mLoadingDialog = dialog;
        // Neither touch nor back can dismiss the dialog, so only this activity's teardown removes
        // it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        mAdControl = new UnitIdRegistry(AdPlacements.INSTANCE.getVideoPlacementId());
        if (mAdControl != null) {
            mAdControl.setListener(new VideoAdListener() {

                @Override
                public void onAdClosed(VideoAdData data) {
                    closeAd();
                }

                @Override
                public void onAdFailed(VideoAdData data, String msg) {
                    onLoadFail();
                }

                @Override
                public void onAdLoaded(VideoAdData data) {
                    playAd();
                }

                @Override
                public void onAdRequested(VideoAdData data) {
                }

                @Override
                public void onAdShown(VideoAdData data) {
                    setAdLoaded(true);
                }

                @Override
                public void onAdImpression(VideoAdData data) {
                }
            });
        }
        if (mAdControl != null) {
            // The listener is set before load so that no early callback is missed.
            mAdControl.load();
        }
        // Falls back to the cool-down page if no ad could be played in time
        final long n = UnitIdRegistry.Companion.isAdCached() ? 15000L : 40000L;
        ( (FrameLayout) findCachedView(R.id.nullView) ).postDelayed(new Runnable() {

            @Override
            public final void run() {
                showCoolDown();
            }
        }, n);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mIsPlayed) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        final UnitIdRegistry mAdControl = this.mAdControl;
        if (mAdControl != null) {
            mAdControl.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        final Dialog mLoadingDialog = this.mLoadingDialog;
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        final UnitIdRegistry mAdControl = this.mAdControl;
        if (mAdControl != null) {
            mAdControl.onDestroy();
        }
        this.mAdControl = null;
    }

    @Override
    public void finish() {
        super.finish();
        // Passing zero for both animations removes the transition when this page closes.
        overridePendingTransition(0, 0);
    }

    public final void playAd() {
        // Guards against playing twice and against playing after the cool-down page has taken
        // over.
        if (mAdLoaded || mIsCoolDownShown) {
            return;
        }
        mIsPlayed = true;
        mAdLoaded = true;
        UnitIdRegistry adControl = mAdControl;
        if (adControl != null) {
            adControl.play();
        }
        // The page finishes right after play is requested and does not wait for the ad to close.
        finish();
    }

    public final void onLoadFail() {
        // A failure after the ad has been shown, or while already finishing, is ignored.
        if (mAdLoaded || isFinishing()) {
            return;
        }
        showCoolDown();
    }

    public final void closeAd() {
        // The ad is released here as well as in onDestroy; nulling the field keeps onDestroy from
        // releasing it a second time.
        final UnitIdRegistry mAdControl = this.mAdControl;
        if (mAdControl != null) {
            mAdControl.onDestroy();
        }
        this.mAdControl = null;
        finish();
    }

    private final void showCoolDown() {
        // Checked before isFinishing so that a played ad always suppresses the fallback, even
        // before the page has finished.
        if (mIsPlayed || mIsCoolDownShown) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        mIsCoolDownShown = true;
        // The cool-down activity is started before this one finishes, so it replaces this page.
        startActivity(new Intent(this, CoolDownDialogActivity.class));
        finish();
    }

    @Override
    public View findCachedView(int n) {
        if (findViewById == null)
            findViewById = new HashMap<>();
        View view = (View) findViewById.get(n);
        // A null result is stored in the map, but get still returns null, so the next call
        // searches the hierarchy again.
        if (view == null) {
            view = findViewById(n);
            findViewById.put(n, view);
        }
        return view;
    }
}
