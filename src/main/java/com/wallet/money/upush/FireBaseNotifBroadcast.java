package com.wallet.money.upush;

import android.content.BroadcastReceiver;
import android.content.Intent;

import com.umeng.analytics.MobclickAgent;
import com.wallet.money.App;
import com.wallet.money.Const;
import com.wallet.money.StartPageActivity;

import analytics.StatisticsUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Metadata;

@Metadata(d1 = {"\0(\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0002\u0018\0 \f2\u00020\u0001:\u0001\fB\u0005\u00a2\u0006\u0002\u0010\u0002J\u001c\u0010\u0003\u001a\u00020\u00042\b\u0010\u0005\u001a\u0004\u0018\u00010\u00062\b\u0010\u0007\u001a\u0004\u0018\u00010\bH\u0016J\u001e\u0010\t\u001a\u00020\u00042\b\u0010\u0005\u001a\u0004\u0018\u00010\u00062\n\b\u0002\u0010\n\u001a\u0004\u0018\u00010\u000bH\u0002\u00a8\u0006\r"}, d2 = {"Lcom/wallet/money/upush/FireBaseNotifBroadcast;", "Landroid/content/BroadcastReceiver;", "()V", "onReceive", "", "context", "Landroid/content/Context;", "intent", "Landroid/content/Intent;", "startMainActivity", "type", "", "Companion", "app_release"})
public final class FireBaseNotifBroadcast extends BroadcastReceiver {
    public static final com.wallet.money.upush.FireBaseNotifBroadcast.Companion Companion = new com.wallet.money.upush.FireBaseNotifBroadcast.Companion(null);

    public FireBaseNotifBroadcast() {
        super();
    }

    @java.lang.Override()
    public void onReceive(@org.jetbrains.annotations.Nullable()
                                  android.content.Context context, @org.jetbrains.annotations.Nullable()
                                  android.content.Intent intent) {
        MobclickAgent.onResume(context);
        String type;
        if (intent != null) {
            type = intent.getStringExtra("TYPE");
        } else {
            type = null;
        }
        Integer action;
        if (intent != null) {
            action = intent.getIntExtra("ACTION", -1);
        } else {
            action = null;
        }
        if (action != null && action.intValue() == 10) {
            StatisticsUtils.INSTANCE.onEventWithLabel(App.Companion.getInstance(),
                    Intrinsics.stringPlus(type, "_firebase_push_click"),
                    "\u70b9\u51fb\u63a8\u9001\u6b21\u6570");
            if (type != null) {
                switch (type) {
                    case "RATING_GUIDE":
                        startMainActivity(context, Const.Companion.getRateTypeGuide());
                        break;
                    case "VIDEO_CHEST":
                        startMainActivity(context, null);
                        break;
                    case "RATING_REWARD":
                        startMainActivity(context, Const.Companion.getRateTypeReward());
                        break;
                    case "LUCKY_SPIN":
                        startMainActivity(context, null);
                        break;
                    case "FREE_CHEST":
                        startMainActivity(context, null);
                        break;
                    default:
                        startMainActivity(context, null);
                        break;
                }
            } else {
                startMainActivity(context, null);
            }
        }
        MobclickAgent.onPause(context);
    }

    private final void startMainActivity(@org.jetbrains.annotations.Nullable()
                                                 android.content.Context context, java.lang.String type) {
        try {
            Intent intent = new Intent(context, StartPageActivity.class);
            if (type != null) {
                intent.putExtra("EXTRA_RATE_TYPE", type);
            }
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            intent.setFlags(337641472);
            if (context != null) {
                context.startActivity(intent);
            }
        } catch (NullPointerException e) {
            String message = "startMainActivity error " + e;
            e.printStackTrace();
        }
    }

    @kotlin.Metadata(d1 = {"\0\u001c\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000e\n\u0002\b\u0002\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\bX\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\bX\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\n"}, d2 = {"Lcom/wallet/money/upush/FireBaseNotifBroadcast$Companion;", "", "()V", "ACTION_CLICK", "", "ACTION_DISMISS", "EXTRA_ACTION_NOT_EXIST", "EXTRA_KEY_ACTION", "", "EXTRA_KEY_TYPE", "app_release"})
    public static final class Companion {

        private Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
