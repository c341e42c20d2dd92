package keys

/** The keys of the app's own preferences. */
object PrefKeys {
    fun getFacebookIdKey(): String = "KEY_FACEBOOK_ID"

    /** The invite link that the user came in with, when it was shared. */
    fun getInviteShareKey(): String = "KEY_INVITE_SHARE"
}
