package device

import android.os.Build
import com.lib.LibApp

/** The device and app facts that a feedback e-mail carries. */
object DeviceInfo {
    fun getInfo(): String =
        "Device: ${Build.MANUFACTURER} ${Build.MODEL}\nAndroid: ${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT})\n" +
            "App: ${LibApp.VERSION_NAME} (${LibApp.VERSION_CODE})"
}
