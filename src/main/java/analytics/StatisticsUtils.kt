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
}
