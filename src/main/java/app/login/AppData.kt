/*
 * Keeps the server's state in memory for the whole process. setUserInfo and setConfig replace it,
 * and the getters, the Java-named properties and Store all read the same user and conf, so they
 * always agree. The preference-backed properties are read from and written to storage on every
 * access rather than cached. getProfile and getInviteInfo return empty objects instead of null.
 */
package app.login

import app.net.request.ConfData
import app.net.request.GiftsInfoData
import com.lib.LibApp
import dp.PrefsHelper

/** What the app holds of the server: its config and the user's info, and the last pause time. */
object AppData {
    @JvmStatic
    var lastPauseTime: Long = 0L

    /**
     * Starts as an empty GiftsInfoData, so user has a value before any setUserInfo.
     */
    private var user = GiftsInfoData()
    private var conf: ConfData? = null

    @JvmStatic
    fun getUserInfo(): GiftsInfoData = user

    @JvmStatic
    fun setUserInfo(info: GiftsInfoData) {
        // Example: with tasks a at 100.0 with unlock_confirmed 0 and b at 100.0 with a nonzero
        // unlock_confirmed, lockGame becomes "a". When no task qualifies, it is set back to null,
        // which drops any earlier game.
        user = info
        // A game that reached its unlock and is not confirmed yet is announced once by the Tasks page.
        Store.lockGame = info.daily_tasks.firstOrNull { it.unlock_percent >= 100f && it.unlock_confirmed == 0L }?.name
    }

    @JvmStatic
    fun getConfig(): ConfData? = conf

    /** The user's personal info, as the server last gave it. */
    @JvmStatic
    var personal: GiftsInfoData.PersonalInfo? = null

    /**
     * Reads this object's personal, not user.personal; when neither is set here, an empty
     * PersonalInfo is returned.
     */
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

    /** The user's info and the server's config, under the names that the home screen reads. */
    val userData: GiftsInfoData get() = user
    /**
     * Without the rename, this getter would be getUserInfo() on the JVM and would clash with the
     * function of that name.
     */
    @get:JvmName("currentUserInfo")
    val userInfo: GiftsInfoData get() = user
    val configData: ConfData? get() = conf

    /** The Tasks page's view of the same: the config, the user's gifts, and a game that the server just unlocked. */
    val store = Store

    /**
     * config and gifts read conf and user live, so they follow every set; lockGame is the only
     * state Store keeps itself.
     */
    object Store {
        val config: ConfData? get() = conf
        val gifts: GiftsInfoData get() = user
        var lockGame: String? = null
    }

    /** The rating prompt to show at the next home screen when no push names one (Const's rating types). */
    var rateType: String? = null

    /** The signed-in session that opens the sign-in screen; no screen of the app sets it yet. */
    var session: Any? = null

    /** A reward is waiting when the free chest can be opened. */
    fun isPendingReward(): Boolean = user.freechest?.let { it.time * 1000 <= System.currentTimeMillis() } ?: false

    /** What a feedback e-mail carries below the user's text. */
    fun feedbackInfo(): String = "uid: " + PrefsHelper.getString(LibApp.APP, "KEY_UID", "") +
        "\nversion: " + LibApp.VERSION_NAME + "\ndevice: " + android.os.Build.MANUFACTURER + " " +
        android.os.Build.MODEL + "\nandroid: " + android.os.Build.VERSION.SDK_INT
}
