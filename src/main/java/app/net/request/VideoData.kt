/*
 * Field holders for a rewarded video's control switch and game, its reward name, and the credit
 * granted.
 */
package app.net.request

/** Data of a rewarded video's play (reward control) and of its reward, and the credit it gave. */

class C2SRewardControlData {
    var switch: Int = 0
    var game: String? = null
}

class C2SRewardData {
    var name: String? = null
}

class VideoTaskData {
    var credit: Int = 0
}
