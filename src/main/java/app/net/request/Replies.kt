/*
 * Binds each server reply type to the shape of its data: the type argument of BaseMessage is the
 * class the reply's data is read as, and Any stands where no specific data class is given. Some
 * data classes are shared. ScratchGameData serves three games. GameRewardData serves both
 * reward-times replies. GiftsInfoData serves the info reply and also the free chest, through its
 * nested Chest.
 */
package app.net.request

import message.BaseMessage

/** The server's replies, one class per S2C type, named after it. */

class S2C_add_game_cnt : BaseMessage<Any>()
class S2C_app_promo_task : BaseMessage<AppPromoTaskData>()
class S2C_bind : BaseMessage<Any>()
class S2C_conf : BaseMessage<ConfData>()
class S2C_daily_sign_in : BaseMessage<Any>()
class S2C_daily_tasks_bonus : BaseMessage<DailyTasksBonusData>()
class S2C_echo : BaseMessage<Any>()
class S2C_fire_finger : BaseMessage<Any>()
class S2C_free_chest : BaseMessage<GiftsInfoData.Chest>()
class S2C_fruit_slot : BaseMessage<FruitSlotResult>()
class S2C_fruit_slot_times : BaseMessage<GameRewardData>()
class S2C_game_award_times : BaseMessage<GameRewardData>()
class S2C_gift_country : BaseMessage<GiftCountries>()
class S2C_gift_list : BaseMessage<S2C_gift_list_Data>()
class S2C_hearts_spades : BaseMessage<ScratchGameData>()
class S2C_hello : BaseMessage<HelloData>()
class S2C_hundred_m_racing : BaseMessage<ScratchGameData>()
/**
 * S2C_info's data is GiftsInfoData as a whole, while S2C_free_chest above takes only its nested
 * Chest class.
 */
class S2C_info : BaseMessage<GiftsInfoData>() {
    companion object {
        /** The field of C2S_info that asks for the user's personal info. */
        val personalField = "personal"

        /** The field of C2S_info that asks for the user's redeem orders. */
        val ordersField = "orders"

        /** The field of C2S_info that asks for the user's invite info. */
        val inviteField = "invite"
    }
}
class S2C_invite_task : BaseMessage<InviteTaskResult>()
class S2C_invited : BaseMessage<InvitedData>()
class S2C_lucky_spin : BaseMessage<LuckySpinResult>()
class S2C_mine_digging : BaseMessage<ScratchGameData>()
class S2C_rating : BaseMessage<Any>()
class S2C_redeem : BaseMessage<GiftCountryData>()
class S2C_reg_login : BaseMessage<RegLoginResult>()
class S2C_reward : BaseMessage<Any>()
class S2C_set_personal : BaseMessage<Any>()
class S2C_share_tasks_bonus : BaseMessage<Any>()
class S2C_trends : BaseMessage<TrendsResponse>()
class S2C_video_tasks : BaseMessage<VideoTaskData>()
class S2C_youtube : BaseMessage<Any>()
