/*
 * Plain request and answer classes for the mini-games, with zero or empty defaults.
 * ScratchGameData is open so that the scratch games can share its three fields.
 */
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

class DailyTasksBonusData {
    var basic: Basic? = null

    /** The games whose chances the bonus refilled. */
    class Basic {
        var fruit_slot: Int? = null
    }
}

/**
 * A scratch game's round: the game it is for, whether it pays the dealt round (the racing request
 * has no finish request of its own), and, in the answer, the credit under the next cover.
 */
open class ScratchGameData {
    var game: String? = null
    var finish: Boolean = false
    var credit: Int = 0
}

/**
 * Each subclass differs from ScratchGameData by type alone, so every request has a data class of
 * its own while the fields stay shared.
 */
class HundredMRacingData : ScratchGameData()
class HeartsSpadesData : ScratchGameData()
class HeartsSpadesFinishData : ScratchGameData()
class MineDiggingData : ScratchGameData()
class MineDiggingFinishData : ScratchGameData()
