/*
 * Models the public feed: a Trend is one entry, and type names which of its nested parts (special
 * task, top or huge game reward, redeem) is filled. The request and response classes page through
 * entries by count and time.
 */
package app.net.request

/**
 * One line of the public feed: who earned or redeemed what, when (seconds) and from which
 * country; type names the part that is filled.
 */
class Trend {
    var name: String? = null
    var icon: String? = null
    var time: Double? = null
    var coins: Int = 0
    var cnty: String? = null
    var type: String? = null
    var special_task: SpecialTask? = null
    var top_reward: GameReward? = null
    var huge_reward: GameReward? = null
    var redeem: Redeem? = null

    class SpecialTask {
        var name: String? = null
        var coins: Int = 0
    }

    class GameReward {
        var game: String? = null
        var coins: Int = 0
        var USD: Float = 0f
    }

    class Redeem {
        var provider: String? = null
        var currency: String? = null
        var amount: Float = 0f
        var type: String? = null
    }
}

/** C2S_trends asks for the newest cnt trends, or only those after time. */
class TrendsRequestData {
    var cnt: Int = 0
    var time: Double? = null
}

class TrendsResponse {
    /**
     * Starts as an empty list rather than null.
     */
    var trends: MutableList<Trend> = ArrayList()
}
