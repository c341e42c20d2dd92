/*
 * Reads each setting from the app's string resources on every call, so nothing is cached. The
 * invite base is built from the app's own package name.
 */
package config

import com.lib.LibApp
import com.wallet.money.R

/** The app's settings for the sign-in and its policy pages, from its string settings. */
object AppConfig {
    /**
     * LibApp.APP must be set before any of these getters is called.
     */
    fun getWebClientId(): String = LibApp.APP.getString(R.string.web_client_id)

    fun getPrivacyUrl(): String = LibApp.APP.getString(R.string.privacy_url)

    fun getTermsUrl(): String = LibApp.APP.getString(R.string.terms_url)

    /** The domain of the app's short invite links. */
    fun getDynamicLinkDomain(): String = LibApp.APP.getString(R.string.dynamic_link_domain)

    /** The app's Facebook page, in the browser and in the Facebook app; the drawer hides it when empty. */
    val facebookPageUrl: String get() = LibApp.APP.getString(R.string.facebook_page_url)
    val facebookPageId: String get() = LibApp.APP.getString(R.string.facebook_page_id)

    /** The store page that an invite link leads to. */
    val inviteLinkBase: String get() = "https://play.google.com/store/apps/details?id=" + LibApp.APP.packageName
}
