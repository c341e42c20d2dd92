/*
 * Toast helpers that Java calls statically through @JvmStatic, without going through
 * ToastUtil.INSTANCE.
 */
package com.lib.widget.toast

import android.content.Context
import android.widget.Toast

/** Short messages to the user. */
object ToastUtil {
    @JvmStatic
    fun show(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /** The "no network" message, or the given one; long keeps it up longer. */
    @JvmStatic
    fun showNoNetwork(context: Context, message: String?, long: Boolean) {
        // A null message falls back to the fixed text "network error".
        Toast.makeText(context, message ?: "network error", if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }
}
