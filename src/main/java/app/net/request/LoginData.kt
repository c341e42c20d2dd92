/*
 * Defines the data of the login exchange and the state it brings back. RegLoginData carries pg,
 * ver_code, d, a device Info and a Crypted pair of key and crypted, and RegLoginResult answers
 * with uid, rc and an optional Update. ConfData is the server's config and GiftsInfoData is the
 * user's state; these are the two objects AppData holds through setConfig and setUserInfo. The
 * user's state reuses config types such as ConfData.ShareTask and ConfData.InviteTask instead of
 * repeating them.
 */
package app.net.request

/** Data of the handshake (hello, reg_login), the server's config and the user's info. */

class HelloData {
    var random_challenge: String? = null
}

class RegLoginData {
    var pg: String = ""
    var ver_code: Int = 0
    var d: Boolean = false
    var info: Info? = null
    var crypted2: Crypted? = null
    /**
     * A MutableList, so entries can be added in place.
     */
    var network_config: MutableList<String> = ArrayList()
    var conf_hash: String? = null

    class Info {
        var pg: String? = null
        var ver: String? = null
        var ver_code: Int = 0
        var sdk_int: Int = 0
        var lang: String? = null
        var dev_fac: String? = null
        var dev_model: String? = null
        var network: String? = null
        var resolution: String? = null
        var apk_comment: String? = null
        var root: Int = 0
    }

    class CryptInfo {
        var aid: String? = null
        var uid: String? = null
        var rc: String? = null
        var umid: String? = null
        var hash: String? = null
    }

    class Crypted {
        var key: String? = null
        var crypted: String? = null
    }
}

class RegLoginResult {
    var uid: String? = null
    var rc: String? = null
    var update: Update? = null

    class Update {
        var must: Boolean = false
    }
}

class ConfData {
    var hash: String? = null
    /**
     * Non-null by default, unlike the game configs below, so invite.invited_credit reads 300 even
     * when no invite config has been set.
     */
    var invite: Invite = Invite()
    var share_tasks: List<ShareTask> = ArrayList()
    var offerwalls: List<String> = ArrayList()
    var lucky_spin: LuckySpinConf? = null
    var fire_finger: FireFingerConfig? = null
    var fruit_slot: FruitSlotConf? = null
    var daily_tasks: List<DailyTaskConf> = ArrayList()
    var app_promo_tasks: List<AppPromoTask> = ArrayList()
    var reward_video: RewardVideoConf? = null
    /** The credits at which a user who never redeemed is reminded; the last is the least redeem. */
    var redeem_tips: List<Int> = ArrayList()
    var rating: RatingConf? = null

    /** A game of the Tasks list: its credit for a first play, daily count, and its unlock texts. */
    class DailyTaskConf {
        var name: String? = null
        var credit: Int = 0
        var cnt: Int = 0
        var unlock_title: String? = null
        var unlock_desc: String? = null
    }

    /** An app to install for coins: found by keyword in the store when type is set, else opened directly. */
    class AppPromoTask {
        var name: String? = null
        var type: String? = null
        var reward: Int = 0
        var icon: String? = null
        var title: String? = null
        var keyword: String? = null
        var pg: String = ""
    }

    class RewardVideoConf {
        var max: Int = 0
    }

    class RatingConf {
        var credit: Int = 0
    }

    class LuckySpinConf {
        var awards: List<LuckyAward> = ArrayList()
    }

    /** A slot of the wheel: "credit", "spin", "USD" or "" (nothing), and how much. */
    class LuckyAward {
        var type: String = ""
        var amount: Int = 0
    }

    class FireFingerConfig {
        var max: Int? = null
        var time: Long? = null
    }

    class FruitSlotConf {
        var max: Int? = null
    }

    class Invite {
        var invited_credit: Int = 300
        var tasks: List<InviteTask> = ArrayList()
    }

    /** An invite milestone: invite count friends for credit (plus extra_credit the first time). */
    class InviteTask {
        var id: Int = 0
        var count: Int = 0
        var credit: Int = 0
        var extra_credit: Int = 0
        /** "invite", "claim" or "complete", as the user's invite info gives it. */
        var status: String = "invite"
    }

    class ShareTask {
        var name: String? = null
        var credit: Int = 0
    }
}

class InfoData {
    var fields: MutableList<String> = ArrayList()
}

class GiftsInfoData {
    var credit: Int = 0
    var shared: Int = 0
    var invited: Int = 0
    /**
     * AppData keeps a separate personal that getProfile reads; AppData does not read this one.
     */
    var personal: PersonalInfo? = null
    /**
     * Null until it is set; AppData.getInviteInfo then returns an empty InviteInfo.
     */
    var invite: InviteInfo? = null
    /**
     * Reuses ConfData.ShareTask, so each entry has a name and a credit.
     */
    var share_tasks: List<ConfData.ShareTask> = ArrayList()
    var orders: List<Gift> = ArrayList()
    var lucky_spin: GameGift? = null
    var fire_finger: GameGift? = null
    var fruit_slot: GameGift? = null
    var space_adventure: GameGift? = null
    var texas_holdem: GameGift? = null
    var hundred_m_racing: GameGift? = null
    var sushi_go: GameGift? = null
    var redeem_cnt: Int = 0
    var vip: Int = 0
    var firebase_token: String? = null
    var email: String? = null
    var icon: String? = null
    var nick: String? = null
    /**
     * setUserInfo scans this list for a task at 100 percent or more with unlock_confirmed 0 to set
     * Store.lockGame.
     */
    var daily_tasks: List<DailyTaskGift> = ArrayList()
    var app_promo_tasks: List<AppPromoState> = ArrayList()
    /**
     * isPendingReward is true when freechest.time * 1000 is not after the current time in ms, and
     * false when there is no freechest.
     */
    var freechest: Chest? = null
    var reward_video: Chest? = null

    /** The user's state of a Tasks game: its unlock progress (-1 hidden) and today's credit and plays. */
    class DailyTaskGift {
        var name: String? = null
        /**
         * Compared as >= 100f, so 100.0 counts as unlocked and 99.9 does not.
         */
        var unlock_percent: Float = 0f
        /**
         * 0 means not confirmed yet, and AppData announces only a game whose value is 0.
         */
        var unlock_confirmed: Long = 0
        var credit: Int = 0
        var cnt: Int = 0
    }

    /** An app-promo task: 1 when the install was asked for, 2 when it was paid. */
    class AppPromoState {
        var name: String? = null
        var state: Int = 0
    }

    /** A chest: its plays left, when it opens again (in seconds), what that adds, and its credit. */
    class Chest {
        var left: Int = 0
        /**
         * Because time is a Long, time * 1000 in isPendingReward stays in long range. For example,
         * time 90 gives 90,000 ms to compare with the clock.
         */
        var time: Long = 0
        var inc_time: Long = 0
        var left_add: Int? = null
        var credit: Int? = null
    }

    /** A game's chances: those left, those a cool-down adds, and when it ends (in seconds). */
    class GameGift {
        var left: Int = 0
        var left_add: Int = 0
        var inc_time: Long = 0
    }

    /** A redeem order. */
    class Gift {
        var time: Int = 0
        var amount: Float = 0f
        var provider: String = ""
        var type: String = ""
        var currency: String = ""
        var status: Int = 0
    }

    class PersonalInfo {
        var redeem_email: String? = null
        var mobile: String? = null
        var invited: Int = 0
    }

    /** The user's invite code, what friends brought, and the state of the milestones. */
    class InviteInfo {
        var code: String? = null
        var credit: Int = 0
        var count: Int = 0
        var tasks: InviteTasks? = null
    }

    class InviteTasks {
        /** When the milestones start over, in seconds. */
        var reset_time: Long = 0
        var count: Int = 0
        /**
         * Reuses ConfData.InviteTask, whose status stays "invite" until another value is set.
         */
        var tasks: List<ConfData.InviteTask> = ArrayList()
    }
}
