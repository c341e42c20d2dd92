/*
 * preload starts the ad SDK with the app id, the current user id and the security token from
 * string resources. openOfferWall builds an offer-wall request through RequestBuilder, whose
 * AdRequest computes the URL from its HttpRequestBuilder on first read. It hands that URL to an
 * ACTION_VIEW intent, so a browser or other handling app opens it.
 */
package offerwall

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.credentials.AppCredentials
import com.ad.video.UserInfo
import com.wallet.money.R
import core.Sdk
import sdk.request.RequestBuilder

/** The ad SDK's offer wall: its page of offers for this app and user at the ad server, opened in the browser. */
class SdkOfferWall(private val activity: Activity) : OfferWallBase() {
    override fun preload() {
        Sdk.start(activity, AppCredentials.Builder(activity.getString(R.string.ad_app_id))
            .setUserId(UserInfo.instance.userId)
            .setSecurityToken(activity.getString(R.string.ad_security_token)).build())
    }

    override fun openOfferWall() {
        // Modifiers 0 and 1: the request's ids, and the offer-wall format.
        val url = RequestBuilder().setType("ofw").setModifierIds(0, 1).build().adRequest.url
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
