/*
 * Drives start-up: it registers as the login flow's listener, opens the connection and shows the
 * flow's progress. When an S2C_info reply with data arrives, it counts the login, marks the app
 * initialised, detaches from the flow, opens HomeActivity and finishes itself.
 */
package com.wallet.money;

import android.content.Intent;
import android.widget.ProgressBar;

import com.lib.LibApp;
import com.wallet.money.base.SupperActivity;

import app.login.AppData;
import app.login.LoginFlow;
import app.net.request.InfoMsg;
import app.net.request.S2C_info;

/**
 * The launcher: connects to the game server, logs in, loads the server's config and the user's
 * info, then opens the home screen.
 */
public class StartPageActivity extends SupperActivity implements LoginFlow.LoginFlowListener {
    public static final String EXTRA_RATE_TYPE = "EXTRA_RATE_TYPE";

    @Override
    public int getLayoutId() {
        return R.layout.activity_start_page;
    }

    @Override
    public void initView() {
        // Started again while the app runs (a tapped push), it goes on to the home screen at once.
        if (App.Companion.isInitialized()) {
            openHome();
            return;
        }
        // The listener is set before connect so the flow's first update reaches this screen;
        // connect does nothing if a socket already exists.
        LibApp.INSTANCE.loginFlow.setLoginFlowListener(this);
        LibApp.INSTANCE.connect();
        loadInterstitialAd();
    }

    @Override
    public void onLoginFlowUpdate(int step, int progress) {
        ((ProgressBar) findViewById(R.id.progress)).setProgress(progress);
        if (step == LoginFlow.Companion.getMUST_UPDATE()) {
            showForceUpdateDialogFromFireBase(getPackageName());
        } else if (LoginFlow.Companion.getCONNECTED()) {
            AppData.setConfig(LibApp.INSTANCE.loginFlow.readConfDataFromFile());
            new InfoMsg().send();
        }
    }

    @Override
    public void on_S2C_info(S2C_info msg) {
        super.on_S2C_info(msg);
        // The isInitialized check stops a second info reply from counting the login twice or
        // opening the home screen again.
        if (msg.getData() == null || App.Companion.isInitialized()) {
            return;
        }
        AppData.setLoginCount(AppData.getLoginCount() + 1);
        App.Companion.setInitialized(true);
        LibApp.INSTANCE.loginFlow.setLoginFlowListener(null);
        openHome();
    }

    private void openHome() {
        // HomeActivity is named by string; the rate-type extra is passed on, and it is null when
        // the launch had none.
        startActivity(new Intent().setClassName(this, "com.wallet.money.HomeActivity")
                .putExtra(EXTRA_RATE_TYPE, getIntent().getStringExtra(EXTRA_RATE_TYPE)));
        finish();
    }
}
