/*
 * Quit action for the force-update dialog: invoke logs a cancel event for the activity, then ends
 * the whole process with System.exit(0), so nothing runs after this choice.
 */
package com.wallet.money.base;

import analytics.StatisticsUtils;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

final class UpdateCancelAction implements Function0<Unit> {
    @Override
    public Unit invoke() {
        this.cancelUpdate();
        return Unit.INSTANCE;
    }

    public final void cancelUpdate() {
        StatisticsUtils.instance.onEvent(this.activity, "update_dialog_cancel");//取消次数
        System.exit(0);
    }

    UpdateCancelAction(SupperActivity activity) {
        this.activity = activity;
    }

    final SupperActivity activity;
}
