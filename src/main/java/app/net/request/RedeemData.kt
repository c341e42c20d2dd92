/*
 * Field holders for a redeem order's contact details and id, and for the server's reply to it.
 */
package app.net.request

/** Data of a redeem order, and the server's answer to it. */

class RedeemData {
    var redeem_email: String? = null
    var mobile: String? = null
    var id: Int = 0
}

class GiftCountryData {
    /** Why the order was refused; null when it was taken. */
    var err: String? = null
}
