/*
 * Two ways a screen reports that the server can't be reached: a short toast of the connect-failed
 * text, or the screen's own network-error dialog with the same text, marked cancelable.
 */
package com.lib.ui.dialog

import android.app.Activity
import android.widget.Toast
import com.aoe.mm_lib.R
import com.wallet.money.base.SupperActivity

/** The tip that a task which needs the server shows when the device is offline. */
fun Activity.showLoginTip() {
    Toast.makeText(this, R.string.connect_failed_please_check, Toast.LENGTH_SHORT).show()
}

/** The screen's network-error dialog, which the user may close. */
fun SupperActivity.showNetworkError() = netWorkError(getString(R.string.connect_failed_please_check), true)
