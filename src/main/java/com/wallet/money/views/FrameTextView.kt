/*
 * A text view that plays its sound, if one is set, on each click before the normal click handling
 * runs.
 */
package com.wallet.money.views

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import com.lib.views.Sound

/** The app's text and text button; with a sound set, a tap plays it. */
open class FrameTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    private var sound: Sound? = null

    fun setSound(sound: Sound?) {
        this.sound = sound
    }

    override fun performClick(): Boolean {
        // With no sound set the tap is silent, so passing null to setSound turns the sound off.
        sound?.play()
        return super.performClick()
    }
}
