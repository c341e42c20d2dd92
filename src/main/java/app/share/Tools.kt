/*
 * Wraps PrefsHelper so that Java callers get static access to stored flags, ints and strings, and
 * adds small view and dialog helpers. Ints are kept as strings, so getInt and saveInt must be used
 * as a pair for any key.
 */
package app.share

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import dp.PrefsHelper

/** The app's preferences by key, and small helpers of its dialogs and views. */
object Tools {
    @JvmStatic
    fun getByKey(context: Context, key: String, def: Boolean): Boolean = PrefsHelper.getByKey(context, key, def)

    @JvmStatic
    fun saveByKey(context: Context, key: String, value: Boolean) = PrefsHelper.putByKey(context, key, value)

    /**
     * The stored string is parsed back, so 5 saved as "5" reads as 5. A null from PrefsHelper
     * fails at !!, and a non-numeric value throws NumberFormatException.
     */
    @JvmStatic
    fun getInt(context: Context, key: String, def: Int): Int = PrefsHelper.getString(context, key, def.toString())!!.toInt()

    @JvmStatic
    fun saveInt(context: Context, key: String, value: Int) = PrefsHelper.putString(context, key, value.toString())

    @JvmStatic
    fun getString(context: Context, key: String, def: String): String? = PrefsHelper.getString(context, key, def)

    /** Runs the task after the view's next layout, and after every later one when repeat is set. */
    @JvmStatic
    fun runOnLayout(view: View, repeat: Boolean, task: Runnable) {
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (!repeat) {
                    // The listener is removed before the task runs, so a layout that the task
                    // itself causes does not run it again.
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
                task.run()
            }
        })
    }

    /** Ties the dialog to the screen that shows it. */
    @JvmStatic
    fun setupDialog(activity: Activity, dialog: Dialog) {
        dialog.setOwnerActivity(activity)
    }
}
