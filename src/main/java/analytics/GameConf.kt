/*
 * Bundles a mini-game's resources, its GiftsInfoData.GameGift chances and its launcher, which
 * builds the game's Intent from the context it is given. launch starts that Intent directly, and
 * play starts it for a result. titleRes is nameRes under another name.
 */
package analytics

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.net.request.GiftsInfoData

/** A mini-game: its id, icon and name, whether a video comes first, its chances, and how to open it. */
class GameConf(
    val gameName: String,
    val iconRes: Int,
    val nameRes: Int,
    val isVideoAd: Boolean = false,
    val gameToggle: GiftsInfoData.GameGift,
    private val launcher: (Context) -> Intent
) {
    val titleRes: Int get() = nameRes

    fun launch(activity: Activity) {
        activity.startActivity(launcher(activity))
    }

    /** Opens the game for a result, under the request code that the screen checks on its return. */
    fun play(activity: Activity, requestCode: Int) {
        activity.startActivityForResult(launcher(activity), requestCode)
    }
}
