/*
 * Update action for the force-update dialog. invoke logs an ok event, asks MarketUtils for a store
 * intent built from downloadUrl, which holds the package name passed in by
 * showForceUpdateDialogFromFireBase, and starts that intent only when one is returned.
 */
package com.wallet.money.base;

import android.content.Intent;

import analytics.StatisticsUtils;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import common.MarketUtils;

final class UpdateOkAction implements Function0<Unit> {
    public final void openUpdate() {
        StatisticsUtils.instance.onEvent(this.activity, "update_dialog_ok");//更新次数
        Intent intent = MarketUtils.getMarketIntent(this.activity, this.downloadUrl, false);
        if (intent != null) {
            this.activity.startActivity(intent);
        }

    }

    UpdateOkAction(SupperActivity activity, String downloadUrl) {
        this.activity = activity;
        this.downloadUrl = downloadUrl;
    }

    final SupperActivity activity;
    final String downloadUrl;


    @Override
    public Unit invoke() {
        this.openUpdate();
        return Unit.INSTANCE;
    }
}
