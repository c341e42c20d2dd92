/*
 * Plain classes of mutable fields with defaults, so each can be created empty and then filled
 * field by field.
 */
package app.net.request

/** Data of binding a signed-in account to the game user, and of entering a friend's invite code. */

class BindRequestData {
    var google_id: String? = null
    var facebook_id: String? = null
}

class InviteCodeRequestBody {
    var code: String? = null
}

class InvitedData {
    var invited: Int = 0
}
