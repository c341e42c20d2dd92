/*
 * All work runs through a handler on the main looper, so the listener is called on the main
 * thread. finish is the one runnable that start cancels and posts again, and it checks isFinishing
 * so that a closing activity gets no callback; with no listener set, the wait ends silently.
 */
package offerwall

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.ad.video.AdPlacements
import com.wallet.money.RewardVideoAd
import com.wallet.money.base.VideoSupperActivity

/**
 * What comes before a video-gated game: the screen's video when one is loaded (its close goes on
 * to the game through the screen), else a wait of the given time. A new start replaces the last.
 */
class OfferWallCountdown(private val activity: Activity) {
    interface Listener {
        fun onCountdownFinish()
    }

    private val handler = Handler(Looper.getMainLooper())
    private var listener: Listener? = null
    private val finish = Runnable {
        if (!activity.isFinishing) {
            listener?.onCountdownFinish()
        }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun start(ms: Long) {
        handler.removeCallbacks(finish)
        // Posted, so that the caller has marked the coming video as a game's before it plays.
        handler.post {
            if (activity is VideoSupperActivity && RewardVideoAd.isAdReady(AdPlacements.getVideoPlacementId())) {
                activity.playVideo()
            } else {
                // Example: start(3000) with no video ready calls onCountdownFinish about 3000 ms
                // after the posted check runs; in the video branch this class never calls it.
                handler.postDelayed(finish, ms)
            }
        }
    }
}
