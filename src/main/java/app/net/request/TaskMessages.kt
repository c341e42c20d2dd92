/*
 * Requests of the home screen and Tasks page: each class names its wire type through getTypeName
 * and implements UnProguard, so its data fields keep their names. Those that carry data create an
 * empty data object in init, so a caller can fill its fields right after construction without a
 * null check.
 */
package app.net.request

import com.UnProguard
import message.BaseMessage

/** The home screen's and the Tasks page's requests, with their data. */

class C2SSetPersonal : BaseMessage<SetPersonalData>(), UnProguard {
    init {
        data = SetPersonalData()
    }

    override fun getTypeName() = "C2S_set_personal"
}

/** What changed of the user's profile; a field left null is kept. */
class SetPersonalData {
    var firebase_token: String? = null
    var email: String? = null
    var icon: String? = null
    var nick: String? = null
}

/**
 * These two set no data object, so the request is told apart by its type name alone.
 */
class C2SFreeChest : BaseMessage<Any>(), UnProguard {
    override fun getTypeName() = "C2S_free_chest"
}

class C2SConfirmUnlockGame : BaseMessage<Any>(), UnProguard {
    override fun getTypeName() = "C2S_confirm_unlock_game"
}

class C2SAppPromoTask : BaseMessage<AppPromoTaskData>(), UnProguard {
    init {
        data = AppPromoTaskData()
    }

    override fun getTypeName() = "C2S_app_promo_task"
}

/** An app-promo task's step: 1 when the user goes to install the app, 2 when it is installed. */
class AppPromoTaskData {
    var name: String? = null
    var action: Int = 0
    var state: Int = 0
    var reward: Int = 0
}
