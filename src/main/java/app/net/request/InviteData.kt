/*
 * Plain classes of mutable fields that start at zero, empty or null until they are filled.
 */
package app.net.request

/** Data of claiming an invite milestone or a share bonus, and the server's answer to a claim. */

class InviteTaskData {
    var id: Int = 0
}

class InviteTaskResult {
    var id: Int = 0
    var status: String = ""
    var credit: Int = 0
}

class ShareTasksBonusData {
    var name: String? = null
}
