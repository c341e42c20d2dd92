/*
 * Holds the preference key strings in one place so that each flag is read and written under the
 * same text; changing a value here leaves data stored under the old key unread. Two keys are
 * reached through functions rather than constants.
 */
package keys

/** The keys of the app's own preferences. */
object PrefKeys {
    /** Whether the invite-code window is still to be shown on the Invite tab. */
    const val FIRST_OPEN_INVITE = "KEY_FIRST_OPEN_INVITE"

    /** Whether the home screen has yet to open the login screen by itself. */
    const val KEY_FIRST_INSTALL = "KEY_FIRST_INSTALL"

    /** The drawer's reward-reminder switch. */
    const val KEY_REWARD_REMINDER = "KEY_REWARD_REMINDER"

    /** How many times the new-user guide has shown. */
    const val GUIDE_DIALOG = "KEY_GUIDE_DIALOG"

    /** The Facebook user id that the login keeps. */
    const val USER_ID = "KEY_FACEBOOK_ID"

    /**
     * Returns the USER_ID constant itself, so reads through this function and through USER_ID hit
     * one stored value.
     */
    fun getFacebookIdKey(): String = USER_ID

    /** The invite link that the user came in with, when it was shared. */
    fun getInviteShareKey(): String = "KEY_INVITE_SHARE"
}
