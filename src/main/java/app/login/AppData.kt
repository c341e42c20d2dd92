package app.login

import app.net.request.ConfData
import app.net.request.GiftsInfoData

/** What the app holds of the server: its config and the user's info, and the last pause time. */
object AppData {
    @JvmStatic
    var lastPauseTime: Long = 0L

    @JvmStatic
    var config: ConfData? = null

    @JvmStatic
    var userInfo: GiftsInfoData = GiftsInfoData()
}
