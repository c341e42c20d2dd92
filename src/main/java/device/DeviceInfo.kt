/*
 * Builds a three-line device report from the build values and the library's version fields. It
 * also holds two settable user values, both null until the app sets them.
 */
package device

import android.location.Location
import android.os.Build
import com.lib.LibApp

/** The device and app facts that a feedback e-mail carries, and what the ad SDK knows of the user. */
object DeviceInfo {
    fun getInfo(): String =
        "Device: ${Build.MANUFACTURER} ${Build.MODEL}\nAndroid: ${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT})\n" +
            "App: ${LibApp.VERSION_NAME} (${LibApp.VERSION_CODE})"

    /** The user's data for ad targeting, as the app sets it; the ad requests send it as X-User-Data. */
    @JvmStatic
    var userData: String? = null

    /** The user's last known location, when the app has one. */
    @JvmStatic
    var location: Location? = null
}
