/*
 * Holds the rating dialog's request data; each class carries a single nullable rating_ui string,
 * while AdEventData and PreferenceData carry no fields at all.
 */
package app.net.request

/** The rating dialog's choice, sent when the user rates (C2S_rating) and when it ends (C2S_rating_ui). */
class RatingData {
    var rating_ui: String? = null
}

class RatingUiData {
    var rating_ui: String? = null
}

/** The data of C2S_ad_event and C2S_preference, which the app does not send. */
class AdEventData

class PreferenceData
