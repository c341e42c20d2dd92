/*
 * Creates the app's notification channel and starts a push token request. instance and the
 * companion functions are the shared entry points.
 */
package com.wallet.money.upush

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.google.firebase.iid.FirebaseInstanceId
import com.wallet.money.R

/** The app's pushes: the channel that their notifications use, and the device's push token. */
class PushHelper {
    fun initPush(context: Context) {
        // Notification channels exist only from API 26 on; older systems show notifications
        // without one.
        if (Build.VERSION.SDK_INT >= 26) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID,
                context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT))
        }
    }

    companion object {
        /**
         * A notification must name this id to land in the channel that initPush creates.
         */
        const val CHANNEL_ID = "push"

        @JvmStatic
        val instance = PushHelper()

        /** Asks for the device's push token, which the home screen then sends to the server. */
        @JvmStatic
        fun registerPush(context: Context) {
            // The token is not kept here, and Firebase can return null until a token has been
            // made.
            FirebaseInstanceId.getInstance().token
        }
    }
}
