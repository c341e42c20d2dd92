package app.login

import app.net.request.ConfData
import app.net.request.GiftsInfoData

/** What the app holds of the server: its config and the user's info, and the last pause time. */
object AppData {
    @JvmStatic
    var lastPauseTime: Long = 0L

    private var user = GiftsInfoData()
    private var conf: ConfData? = null

    @JvmStatic
    fun getUserInfo(): GiftsInfoData = user

    @JvmStatic
    fun setUserInfo(info: GiftsInfoData) {
        user = info
    }

    @JvmStatic
    fun getConfig(): ConfData? = conf

    @JvmStatic
    fun setConfig(config: ConfData?) {
        conf = config
    }
}
