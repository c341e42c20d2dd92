/*
 * JvmName lets Java call Messages.showMessage(activity, msg, long); Java must always pass long,
 * since no overloads are generated.
 */
@file:JvmName("Messages")

package com.lib.ui.message

import android.app.Activity
import android.widget.Toast

/** Shows a short message over the screen; long keeps it up longer. */
fun Activity.showMessage(msg: String, long: Boolean = false) {
    // A finishing activity shows nothing.
    if (!isFinishing) {
        Toast.makeText(this, msg, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }
}
