package keys

/** The keys of the app's own preferences. */
object PrefKeys {
    /** Whether the invite-code window is still to be shown on the Invite tab. */
    const val FIRST_OPEN_INVITE = "KEY_FIRST_OPEN_INVITE"

    fun getFacebookIdKey(): String = "KEY_FACEBOOK_ID"

    /** The invite link that the user came in with, when it was shared. */
    fun getInviteShareKey(): String = "KEY_INVITE_SHARE"
}
