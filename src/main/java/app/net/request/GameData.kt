package app.net.request

/** Data of the mini-games' requests and of the server's answers to them. */

class LuckySpinData {
    var tutorial: Int = 0
}

class LuckySpinResult {
    var award_index: Int = 0
}

class C2SFireFingerData {
    var click: Int = 0
}

class FruitSlotResult {
    var credit: Int = 0
    var fruits: List<Int> = ArrayList()
}

class GameRewardData {
    var times: Int = 0
    var credit: Int = 0
}
