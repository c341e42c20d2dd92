/*
 * Runs a five-second countdown that starts as soon as the object is built, and shows the
 * activity's time-out message when it ends unless cancel stops it first.
 */
package com.wallet.money;

import android.os.CountDownTimer;

import com.lib.ui.message.Messages;
import com.wallet.money.base.SupperActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CountTimer{
    private CountDownTimer countDownTimer;
    private final SupperActivity activity;

    public CountTimer(SupperActivity activity) {
        this.activity = activity;
        // Runs before the field below is assigned, so the field is still null here and the call
        // does nothing.
        this.cancel();
        // 5000 ms in total with a tick about every 1000 ms; start() is chained, so counting begins
        // during construction.
        this.countDownTimer = new CountDownTimer(5000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                String message = "millisUntilFinished:" + millisUntilFinished;
            }

            @Override
            public void onFinish() {
                SupperActivity activity = CountTimer.this.activity;
                String timeOut = CountTimer.this.activity.getString(R.string.time_out);
                Intrinsics.checkExpressionValueIsNotNull(timeOut, "activity.getString(R.string.time_out)");
                Messages.showMessage(activity, timeOut, false);
            }
        }.start();
    }

    /**
     * Does nothing while no timer exists; otherwise it stops the countdown so onFinish and its
     * message never run.
     */
    public final void cancel() {
        if (this.countDownTimer != null) {
            CountDownTimer timer = this.countDownTimer;
            if (timer == null) {
                Intrinsics.throwNpe();
            }

            timer.cancel();
        }

    }
}
