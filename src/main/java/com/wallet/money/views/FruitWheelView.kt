/*
 * While spinning is true, a posted runnable moves the reel one item every 50 ms. stop clears the
 * flag and smooth-scrolls ahead to the stop fruit.
 */
package com.wallet.money.views

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import com.wallet.money.FruitWheelAdapter

/**
 * A fruit reel. start() scrolls it without end; stop() lets it run on to the next fruit at the
 * stop position and settle there.
 */
class FruitWheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    private var stopPosition = 0
    private var spinning = false
    private var position = 0

    private val spin = object : Runnable {
        override fun run() {
            if (!spinning) return
            position++
            scrollToPosition(position)
            postDelayed(this, 50)
        }
    }

    fun setStopPosition(stop: Int) {
        stopPosition = stop
    }

    fun start() {
        spinning = true
        // The pending runnable is removed first so that a second start does not run two spin
        // loops.
        removeCallbacks(spin)
        post(spin)
    }

    fun stop() {
        spinning = false
        removeCallbacks(spin)
        val count = (adapter as FruitWheelAdapter).fruitCount()
        // Lands 1 to count items ahead, on the stop fruit. With count 8, position 13 and stop 2,
        // floorMod(-12, 8) = 4, so the target is 18, and 18 mod 8 is 2. A count of 0 throws.
        val target = position + 1 + Math.floorMod(stopPosition - position - 1, count)
        position = target
        smoothScrollToPosition(target)
    }
}
