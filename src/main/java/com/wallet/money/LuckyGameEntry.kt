/*
 * Fixed strings for analytics events; @JvmStatic lets Java call them as LuckyGameEntry methods.
 * The video-chest label reads left:null when the user info has no reward_video.
 */
package com.wallet.money

/** The analytics labels of where the invite-code window was opened and how it ended. */
object LuckyGameEntry {
    /** The label of the Invite tab's events. */
    @JvmStatic
    val eventLabel = "invite_tab"

    @JvmStatic
    fun fromIndexEvent(): String = "from_index"

    @JvmStatic
    fun fromInviteEvent(): String = "from_invite"

    @JvmStatic
    fun inputSuccessEvent(): String = "success"

    @JvmStatic
    fun inputFailEvent(): String = "fail"

    /** The label of a video-chest tap: the plays left. */
    @JvmStatic
    fun getVideoChestInfo(): String = "left:" + app.login.AppData.userInfo.reward_video?.left

    /** The label of a game screen's offer-wall entry. */
    @JvmStatic
    fun entryName(): String = "offer_wall"
}
