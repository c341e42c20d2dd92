/*
 * Nested data of the gift lists. S2C_gift_list_Data holds providers, each with its gifts, and
 * GiftListRequestData names the country asked for. Lists and strings default to empty rather than
 * null.
 */
package app.net.request

/** Data of the gift cards: the countries that have them, and each country's gifts by provider. */

class GiftCountries {
    var countries: List<String> = ArrayList()
}

class GiftListRequestData {
    var country: String? = null
}

class S2C_gift_list_Data {
    var gift_list: List<GiftProvider> = ArrayList()

    class GiftProvider {
        var provider: String = ""
        var gifts: List<Gift> = ArrayList()
    }

    class Gift {
        var id: Int = 0
        var amount: Float = 0f
        var type: String = ""
        var credit: Int = 0
        var currency: String = ""
    }
}
