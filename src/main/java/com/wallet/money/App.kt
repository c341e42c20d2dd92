package com.wallet.money

import android.app.Application
import android.content.Context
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

    companion object {
        @JvmStatic
        lateinit var instance: App

        /** Set once the start page has logged in and loaded the user's info. */
        var isInitialized = false

        val appComponent: Any get() = LibApp.INSTANCE

        val context: Context get() = instance
    }
}
