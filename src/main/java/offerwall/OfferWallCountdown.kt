package offerwall

import android.app.Activity
import android.os.Handler
import android.os.Looper

/** The wait before a video-gated game opens; a new start replaces the running one. */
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
        handler.postDelayed(finish, ms)
    }
}
