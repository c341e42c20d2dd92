/*
 * On creation the Application stores itself as instance, clears isInitialized and sets the library
 * up through LibApp.init, so both instance and LibApp.INSTANCE exist before any activity runs. It
 * also holds the user's VIP check, read from AppData, and the gift-box flag.
 */
package com.wallet.money

import android.app.Application
import android.content.Context
import app.login.AppData
import com.lib.LibApp

class App : Application() {
    /** Background music: the app ships no track for it and has no switch that turns it on. */
    val isSoundOn = false
    val soundPlayer = SoundPlayer()

    class SoundPlayer {
        fun start() {}
        fun stop() {}
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        isInitialized = false
        LibApp.init(this)
    }

    /** A VIP user sees no gift-box ad on the Tasks page. */
    fun isVip(): Boolean = AppData.userInfo.vip == 1

    /** Set once the user has opened the Tasks page's gift-box ad. */
    var giftBoxOpened = false
        private set

    /**
     * This is the only public way to change giftBoxOpened, since its setter is private; it can
     * also set the flag back to false.
     */
    fun setGiftBoxClicked(clicked: Boolean) {
        giftBoxOpened = clicked
    }

    companion object {
        @JvmStatic
        lateinit var instance: App

        /** Set once the start page has logged in and loaded the user's info. */
        var isInitialized = false

        val appComponent: Any get() = LibApp.INSTANCE

        val context: Context get() = instance
    }
}
