/*
 * Without @JvmStatic or const, Java reads these through LuckySpinEvent.Companion getters.
 */
package com.wallet.money

/** The analytics labels of the Lucky Spin screen's buttons. */
class LuckySpinEvent {
    companion object {
        val playClick = "play"
        val offerWallClick = "offer_wall"
        val spinStart = "spin_start"
    }
}
