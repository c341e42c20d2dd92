/*
 * preload initializes PollFish with the activity and the API key from string resources;
 * openOfferWall calls PollFish.show without initializing, so it rests on an earlier preload.
 */
package offerwall

import android.app.Activity
import com.pollfish.main.PollFish
import com.wallet.money.R

/** Pollfish's survey panel, shown over the screen that created the wall. */
class PollfishOfferWall(private val activity: Activity) : OfferWallBase() {
    override fun preload() {
        PollFish.initWith(activity, PollFish.ParamsBuilder(activity.getString(R.string.pollfish_api_key)).build())
    }

    override fun openOfferWall() {
        PollFish.show()
    }
}
