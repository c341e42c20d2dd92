/*
 * Forwards each event unchanged to MobclickAgent.onEvent or onEventValue. onEventWithLabel and
 * onEventWithValue make the same call, with the string sent as the event's label. With @JvmField,
 * instance is the object itself as a static field, so Java callers can write
 * StatisticsUtils.instance.onEvent(...).
 */
package analytics

import android.content.Context
import com.umeng.analytics.MobclickAgent

/** The app's analytics events, reported through Umeng. */
object StatisticsUtils {
    @JvmField
    val instance = this

    fun onEvent(context: Context, eventId: String) {
        MobclickAgent.onEvent(context, eventId)
    }

    fun onEventWithLabel(context: Context, eventId: String, label: String) {
        MobclickAgent.onEvent(context, eventId, label)
    }

    fun onEventWithValue(context: Context, eventId: String, value: String) {
        MobclickAgent.onEvent(context, eventId, value)
    }

    /** An event with its attributes and a measured value, such as a time on a page in ms. */
    fun onEventValue(context: Context, eventId: String, attributes: Map<String, String>?, value: Int) {
        MobclickAgent.onEventValue(context, eventId, attributes, value)
    }
}
