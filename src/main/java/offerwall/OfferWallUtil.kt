package offerwall

import android.app.Activity
import app.login.AppData

/** Offer walls by the names that the server's config lists. */
object OfferWallUtil {
    /** The walls that the build has, by name. */
    @JvmStatic
    val OFFERWALLS2: Map<String, (Activity) -> OfferWallBase> =
        mapOf("Offers" to ::SdkOfferWall, "Surveys" to ::PollfishOfferWall)

    /** The wall of that name, or null when the build has none. */
    @JvmStatic
    fun create(name: String, activity: Activity): OfferWallBase? = OFFERWALLS2[name]?.invoke(activity)

    /** The config's first wall, or null when the build has none of that name. */
    @JvmStatic
    fun createFirstOfferWall(activity: Activity): OfferWallBase? =
        AppData.getConfig()?.offerwalls?.firstOrNull()?.let { OFFERWALLS2[it]?.invoke(activity) }
}
