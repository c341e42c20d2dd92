/*
 * Base activity for the app's screens. onCreate sets the subclass layout, then either sends the
 * user to the start page when the app isn't initialized or hands over to initView. onPause and
 * onResume work as a pair: onPause ends page tracking, stops the sound and stores the pause time
 * in AppData, and onResume reads that time back to decide on the start page ad, then clears it.
 * Network failures reported through netWorkError share one cached dialog, while the force-update
 * dialog lives in its own field until it is dismissed. The class also offers a click throttle,
 * interstitial ad helpers and a view cache.
 */
package com.wallet.money.base;

import analytics.StatisticsUtils;
import android.app.Dialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import ads.InterstitialAdHelper;

import com.lib.LibApp;
import com.zenlerix.gen.MsgActivityGen;
import com.umeng.analytics.MobclickAgent;
import com.wallet.money.App;
import com.wallet.money.StartPageActivity;
import com.wallet.money.StartPageAdActivity;

import app.share.NetworkUtil;

import app.login.AppData;

import device.DeviceInfo;

import com.bumptech.glide.Glide;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.Unit;

import org.jetbrains.anko.AndroidDialogsKt;
import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

import ui.DialogUtils;

public abstract class SupperActivity extends MsgActivityGen implements LibApp.NetWorkStatusImp {
    /**
     * Created on first use by _$_findCachedViewById and maps each view id to the view found for
     * it.
     */
    private HashMap viewCache;
    /**
     * Built on the first network error and reused by later ones; onDestroy dismisses it.
     */
    private Dialog mNetworkErrorDialog;
    /**
     * Non-null while a force-update dialog exists, which keeps showForceUpdateDialogFromFireBase
     * from stacking a second one.
     */
    private Dialog mFireBaseForceUpdateDialog;
    /**
     * Click throttle: canClickCountdown clears it and restores it 500 ms later, and subclasses
     * read it through getMCanClick.
     */
    private boolean mCanClick = true;
    private final String KIIP_TAG = "kiip_fragment_tag";
    /**
     * Set by releaseAdResources and never reset here; while true, onPause releases Glide requests
     * and onResume restarts them.
     */
    private boolean CLEAN_GLIDE;

    public final Dialog getMNetworkErrorDialog() {
        return mNetworkErrorDialog;
    }

    /**
     * Runtime subclass name, used as the analytics page label and inside the network error event.
     */
    public final String getPageName() {
        return getClass().getSimpleName();
    }

    /**
     * Subclasses returning true skip the activity-level page start and end events in onResume and
     * onPause.
     */
    public boolean isIncludeFragment() {
        return false;
    }

    /**
     * Returning false keeps playSound from starting the sound for this screen.
     */
    public boolean isPlaySound() {
        return true;
    }

    public final boolean getMCanClick() {
        return mCanClick;
    }

    public final void setMCanClick(boolean mCanClick) {
        this.mCanClick = mCanClick;
    }

    @Override
    public void netWorkError(String error, boolean cancelable) {
        StatisticsUtils.instance.onEventWithLabel(this, "net_error_dialog", "name:" + getPageName() + " " + error);
        if (!isDestroyed()) {
            if (mNetworkErrorDialog != null) {
                if (!mNetworkErrorDialog.isShowing() && !isDestroyed()) {
                    mNetworkErrorDialog.show();
                }
            } else {
                String message = getString(com.wallet.money.R.string.connect_failed_please_check);
                mNetworkErrorDialog = (Dialog) AndroidDialogsKt.alert(this, message,
                        getString(com.wallet.money.R.string.process_failed), builder -> {
                            String retryText = getString(com.wallet.money.R.string.retry_upper);
                            builder.positiveButton(retryText, it -> {
                                networkErrorPositiveClick(cancelable);
                                return Unit.INSTANCE;
                            });
                            String helpText = getString(com.wallet.money.R.string.ask_for_help_upper);
                            builder.negativeButton(helpText, it -> {
                                networkErrorNegativeClick(error);
                                return Unit.INSTANCE;
                            });
                            return Unit.INSTANCE;
                        }).show();
                if (mNetworkErrorDialog != null) {
                    mNetworkErrorDialog.show();
                }
                // The same flag controls both back-press and outside-touch cancelling.
                if (mNetworkErrorDialog != null) {
                    mNetworkErrorDialog.setCancelable(cancelable);
                }
                if (mNetworkErrorDialog != null) {
                    mNetworkErrorDialog.setCanceledOnTouchOutside(cancelable);
                }
            }
        }
    }

    public final void setMFireBaseForceUpdateDialog(Dialog mFireBaseForceUpdateDialog) {
        this.mFireBaseForceUpdateDialog = mFireBaseForceUpdateDialog;
    }

    @Override
    public void showForceUpdateDialogFromFireBase(String packageName) {
        if (mFireBaseForceUpdateDialog == null) {
            if (mNetworkErrorDialog != null) {
                mNetworkErrorDialog.dismiss();
            }
            StatisticsUtils.instance.onEvent(this, "update_dialog_show");
            Dialog dialog = DialogUtils.createDialog(this, com.wallet.money.R.string.new_update,
                    "New Version Available!", com.wallet.money.R.string.quite, new UpdateCancelAction(this),
                    com.wallet.money.R.string.update, new UpdateOkAction(this, packageName));
            mFireBaseForceUpdateDialog = dialog;
            // Clearing the field on dismiss lets a later call build the dialog again.
            dialog.setOnDismissListener(di -> setMFireBaseForceUpdateDialog(null));
            // The dialog cannot be closed with back or an outside touch, so the user must pick one
            // of its two actions.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // The start page is exempt; otherwise it would keep relaunching itself.
        if (!App.Companion.isInitialized() && !(this instanceof StartPageActivity)) {
            AnkoInternals.internalStartActivity(this, StartPageActivity.class, new Pair[0]);
            finish();
        } else {
            initView();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources applies its reset when the new configuration carries a scale other
        // than 1.0.
        if (newConfig.fontScale != 1.0F) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    // Ignore the system font scale by resetting the configuration to defaults
    @Override
    public Resources getResources() {
        // For example, with a system fontScale of 1.3 the configuration is replaced by defaults,
        // whose fontScale is 1.0, so sp sizes render unscaled.
        Resources resources = super.getResources();
        if (resources.getConfiguration().fontScale != 1.0F) {
            Configuration configuration = new Configuration();
            configuration.setToDefaults();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the Glide requests that onPause stopped once releaseAdResources was called.
        if (CLEAN_GLIDE) {
            Glide.with((FragmentActivity) this).onStart();
        }
        MobclickAgent.onResume(this);
        if (!isIncludeFragment()) {
            MobclickAgent.onPageStart(getPageName());
        }
        playSound();
        // Back after more than a minute in the background: show the start page ad
        if (AppData.getLastPauseTime() != 0L && System.currentTimeMillis() - AppData.getLastPauseTime() > 60000
                && !(this instanceof StartPageAdActivity)) {
            AnkoInternals.internalStartActivity(this, StartPageAdActivity.class, new Pair[0]);
        }
        // Clearing the time means each recorded pause is checked by only one resume.
        AppData.setLastPauseTime(0L);
    }

    /**
     * 检查App状态
     *
     * @return true App状态正常，继续当前Activity的逻辑
     * false App状态异常，需要业务进程进行初始化
     */
    protected final boolean checkInitAndConnection() {
        boolean initialized = false;
        if (!App.Companion.isInitialized()) {
            AnkoInternals.internalStartActivity(this, StartPageActivity.class, new Pair[0]);
            finish();
        } else {
            initialized = true;
        }
        return initialized;
    }

    public final void playSound() {
        // The sound plays only when both this screen and the app-level sound setting allow it,
        // while releaseSound stops it on every pause.
        if (isPlaySound() && App.Companion.getInstance().isSoundOn()) {
            App.Companion.getInstance().getSoundPlayer().start();
        }
    }

    public final void releaseSound() {
        App.Companion.getInstance().getSoundPlayer().stop();
    }

    /**
     * Sleeps on a background thread through doAsync, then checks the network on the UI thread; if
     * it is still down, netWorkError reshows the cached dialog. When the network is back, nothing
     * happens here, and subclasses can override this to retry their request.
     */
    public void networkErrorPositiveClick(boolean _cancelable) {
        // Wait a second, then report the error again if the network is still down
        AsyncKt.doAsync(this, null, context -> {
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            AsyncKt.uiThread((AnkoAsyncContext<SupperActivity>) context, activity -> {
                if (!NetworkUtil.isNetworkAvailable(SupperActivity.this)) {
                    // The cancelable value is carried over.
                    netWorkError(getString(com.wallet.money.R.string.connect_failed_please_check), _cancelable);
                }
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }

    public void networkErrorNegativeClick(String error) {
        // The email body is the device info and the error text joined by a newline, for example
        // the device info followed by "\ntimeout".
        String email = getString(com.wallet.money.R.string.feedback_email);
        String text = getString(com.wallet.money.R.string.feedback_text);
        NetworkUtil.sendEmail(this, email, com.wallet.money.R.string.feedback_subject, text,
                DeviceInfo.INSTANCE.getInfo() + "\n" + error);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (CLEAN_GLIDE) {
            Glide.with((FragmentActivity) this).onLowMemory();
            Glide.with((FragmentActivity) this).onDestroy();
        }
        releaseSound();
        MobclickAgent.onPause(this);
        if (!isIncludeFragment()) {
            MobclickAgent.onPageEnd(getPageName());
        }
        AppData.setLastPauseTime(System.currentTimeMillis());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog's window from staying attached to a destroyed activity.
        if (mNetworkErrorDialog != null) {
            mNetworkErrorDialog.dismiss();
        }
    }

    /**
     * The post goes through the given view. A tap 300 ms after this call sees false and one after
     * 600 ms sees true, but callers must check getMCanClick themselves.
     */
    public final void canClickCountdown(View view) {
        mCanClick = false;
        view.postDelayed(() -> setMCanClick(true), 500L);
    }

    /**
     * 是否启用全屏广告
     */
    public final boolean canShowInterstitialAd() {
        return false;
    }

    /**
     * Loads through the helper without consulting canShowInterstitialAd.
     */
    public final void loadInterstitialAd() {
        InterstitialAdHelper.load();
    }

    public final void showInterstitialAd() {
        // Since canShowInterstitialAd returns false, no ad is shown by this method.
        if (canShowInterstitialAd() && ads.mediation.AdConfig.isAnyLoaded()) {
            ads.mediation.AdConfig.showAny();
        }
    }

    /** From now on the screen's images are released each time it pauses, leaving memory to full-screen ads. */
    public final void releaseAdResources() {
        CLEAN_GLIDE = true;
    }

    /**
     * Layout id passed to setContentView at the start of onCreate.
     */
    public abstract int getLayoutId();

    /**
     * Called at most once, from onCreate, and only once the app is initialized or on the start
     * page.
     */
    public abstract void initView();

    /**
     * A miss calls findViewById and stores the result. A null result is stored too but reads back
     * as a miss, so ids that aren't found are looked up again on each call.
     */
    public View _$_findCachedViewById(int i) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }

    public SupperActivity() {
        super();
    }
}
