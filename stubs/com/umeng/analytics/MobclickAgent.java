// Stand-in for Umeng analytics (com.umeng.analytics), whose common SDK no registry serves: it records
// the pages and events it is given, in order, instead of reporting them.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {
    public static final List<String> RECORDED = new ArrayList<>();

    private static void record(String entry) {
        synchronized (RECORDED) {
            RECORDED.add(entry);
        }
    }

    public static void onResume(Context context) {
        record("resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        record("pause " + context.getClass().getSimpleName());
    }

    public static void onPageStart(String page) {
        record("page_start " + page);
    }

    public static void onPageEnd(String page) {
        record("page_end " + page);
    }

    /**
     * The context is unused here, while the Umeng agent uses it to report the event.
     */
    public static void onEvent(Context context, String eventId) {
        record("event " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        record("event " + eventId + " " + label);
    }

    public static void onEventValue(Context context, String eventId, java.util.Map<String, String> attributes, int value) {
        record("event " + eventId + " " + attributes + " " + value);
    }
}
