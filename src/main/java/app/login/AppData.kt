package app.login

import app.net.request.ConfData
import app.net.request.GiftsInfoData
import com.lib.LibApp
import dp.PrefsHelper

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

    /** The user's personal info, as the server last gave it. */
    @JvmStatic
    var personal: GiftsInfoData.PersonalInfo? = null

    @JvmStatic
    fun getProfile(): GiftsInfoData.PersonalInfo = personal ?: GiftsInfoData.PersonalInfo()

    /** The user's invite info, as the server last gave it. */
    @JvmStatic
    fun getInviteInfo(): GiftsInfoData.InviteInfo = user.invite ?: GiftsInfoData.InviteInfo()

    /** The user's short invite link, kept across runs. */
    @JvmStatic
    var youtubeLink: String?
        get() = PrefsHelper.getString(LibApp.APP, "youtubeLink", null)
        set(value) = PrefsHelper.putString(LibApp.APP, "youtubeLink", value)

    /** How many times the app has logged in on this device, kept across runs. */
    @JvmStatic
    var loginCount: Int
        get() = PrefsHelper.getString(LibApp.APP, "KEY_LOGIN_COUNT", "0")!!.toInt()
        set(value) = PrefsHelper.putString(LibApp.APP, "KEY_LOGIN_COUNT", value.toString())

    @JvmStatic
    fun setConfig(config: ConfData?) {
        conf = config
    }
}
