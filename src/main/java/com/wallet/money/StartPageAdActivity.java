/*
 * Shows a full-screen native ad in the layout's ad frame, with a close button that finishes the
 * screen. The single ad control lives exactly as long as the activity.
 */
package com.wallet.money;

import android.widget.FrameLayout;

import com.wallet.money.base.SupperActivity;

import ad.AdDataControl;

/**
 * The ad page shown on coming back after more than a minute in the background, and from the gift
 * box: a full-screen native ad; its close button ends it.
 */
public class StartPageAdActivity extends SupperActivity {
    private final AdDataControl ad = new AdDataControl();

    @Override
    public int getLayoutId() {
        return R.layout.activity_start_page_ad;
    }

    @Override
    public void initView() {
        findViewById(R.id.close).setOnClickListener(v -> finish());
        ad.setPlacement("NATIVE_FS_GAMEEND").setFullScreen(true).loadInto((FrameLayout) findViewById(R.id.adFl));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ad is recycled only here, at the end of the activity's life, so it stays loaded the
        // whole time the screen shows.
        ad.recycle();
    }
}
