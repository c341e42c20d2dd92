/*
 * Full-screen ad page that loads a native ad for one fixed placement into the parent frame on each
 * resume, and on each pause reports the time since that resume under an event name picked by the
 * launching source. The source comes from the "from_type" intent extra, read in initView. The
 * close button appears after 3000 ms and the progress bar is removed at the same time; the button
 * logs a close event and finishes the page. A rotating background runs until onDestroy, which also
 * recycles the ad.
 */
package com.wallet.money;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.wallet.money.base.SupperActivity;
import com.wallet.money.views.CoolCoinDialog;
import com.wallet.money.views.MusicImageView;

import ad.AdDataControl;
import analytics.StatisticsUtils;

import java.util.Collections;
import java.util.HashMap;

public final class AdShowActivity extends SupperActivity {

    /**
     * The default is replaced in initView by the intent extra, which may be null; a null source
     * matches none of the onPause branches, so no stay-time event is sent.
     */
    private String              fromType    = CoolCoinDialog.Companion.getFreeChestType();

    /**
     * Reset in every onResume, so each pause measures only the most recent visible stretch, in
     * milliseconds.
     */
    private long                mStartTime;

    /**
     * One instance for the activity's life: it loads on every resume and is recycled only in
     * onDestroy.
     */
    private AdDataControl       m_adConfig = new AdDataControl();

    public static final Companion           Companion =new Companion();

    /**
     * Lazily created map from view id to View that backs findCachedView.
     */
    private HashMap                         findViewById;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ad_show;
    }

    @Override
    public void initView() {
        // Must run before any listener or onPause reads fromType.
        fromType = getIntent().getStringExtra("from_type");
        ( (MusicImageView) findCachedView(R.id.adCloseIv) ).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View it) {

                // The event name is the source string plus "_ad_page_close", so a null source
                // gives "null_ad_page_close".
                StatisticsUtils.instance
                        .onEvent(AdShowActivity.this, fromType + "_ad_page_close");
                finish();
            }
        });
        // The close button only appears after a fixed delay; until then the progress bar is shown
        ( (FrameLayout) findCachedView(R.id.adParentFl) ).postDelayed(new Runnable() {

            @Override
            public final void run() {
                ( (MusicImageView) findCachedView(R.id.adCloseIv) ).setVisibility(View.VISIBLE);
                ( (ProgressBar) findCachedView(R.id.showAdTimePb) ).setVisibility(View.GONE);
            }
        }, 3000L);
        initAnim();
    }

    private final void initAnim() {
        Animation lightAnimation = AnimationUtils.loadAnimation(this, R.anim.light_rotate_anim);
        // A linear interpolator keeps the rotation speed constant instead of easing in and out on
        // each cycle.
        lightAnimation.setInterpolator((Interpolator) new LinearInterpolator());
        ( (ImageView) findCachedView(R.id.lightBgIv) ).startAnimation(lightAnimation);
    }

    // The back key is swallowed so the page can only be left through the close button
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event != null && event.getKeyCode() == 4) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mStartTime = System.currentTimeMillis();
        // Runs on every resume, not just the first, so returning to the page requests the ad again
        // into the same frame.
        m_adConfig.setPlacement("NATIVE_FS_GAMEEND").setFullScreen(true).setAutoRefresh(false).setMargin(0).loadInto((FrameLayout) findCachedView(R.id.adParentFl));
    }

    // Reports how long the page was visible, per source that opened it
    @Override
    protected void onPause() {
        String str = fromType;
        if (TextUtils.equals(str, CoolCoinDialog.Companion.getFreeChestType())) {
            // The elapsed milliseconds are cast to int; for example, a resume at t and a pause at
            // t+4200 report 4200.
            StatisticsUtils.instance.onEventValue(this, "free_chest_ad_page_time", Collections.emptyMap(), (int) ( System.currentTimeMillis() - mStartTime ));
        } else {
            if (TextUtils.equals(str, CoolCoinDialog.Companion.getLuckySpinType())) {
                StatisticsUtils.instance.onEventValue(this, "lucky_spin_ad_page_stay_time", Collections.emptyMap(), (int) ( System.currentTimeMillis() - mStartTime ));
            } else if (TextUtils.equals(str, CoolCoinDialog.Companion.getRewardVideoType())) {
                StatisticsUtils.instance.onEventValue(this,  "video_chest_ad_stay_time", Collections.emptyMap(), (int) ( System.currentTimeMillis() - mStartTime ));
            }
        }
        // Reporting happens before super.onPause, while mStartTime still holds this visit's value.
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ad is recycled after the superclass teardown, and the animation is cleared only if
        // the view lookup found something.
        m_adConfig.recycle();
        ImageView lightBgIv = (ImageView) findCachedView(R.id.lightBgIv);
        if (lightBgIv != null) {
            lightBgIv.clearAnimation();
        }
    }

    @Override
    public View findCachedView(int n) {
        // Created on first use so that no map exists until a view is requested.
        if (findViewById == null)
            findViewById = new HashMap<>();
        View view = (View) findViewById.get(n);
        // A null lookup is stored as well, but get then still returns null, so the next call
        // searches the hierarchy again.
        if (view == null) {
            view = findViewById(n);
            findViewById.put(n, view);
        }
        return view;
    }

    public static final class Companion {

        private Companion() {
        }
    }
}
