/*
 * Keeps one MultiAdapter per placement key in a static map, creating and loading each one on first
 * request. The first getAdapter call also starts a repeating task that asks every adapter to
 * refresh every twenty minutes. Adapters are built with the context stored by init.
 */
package ads.mediation;

import android.content.Context;
import android.os.Handler;
import android.support.v4.util.ArrayMap;

import java.util.Map;

public class AdManager {

    private static AdManager instance = new AdManager();

    private static Context mContext;
    private static Map<String, AdAdapter> adapters = new ArrayMap<>();

    Handler handler = null;
    Runnable refreshTask = null;

    public static AdManager getInstance() {
        return instance;
    }

    private AdManager() {
    }

    /** The context that the adapters load with; set before the first getAdapter. */
    public static void init(Context context) {
        // Storing the application context rather than the caller's keeps the long-lived adapters
        // from holding on to an activity.
        mContext = context.getApplicationContext();
    }

    public AdAdapter getAdapter(String spot) {
        AdAdapter adapter = null;
        if (adapters.containsKey(spot)) {
            adapter = adapters.get(spot);
        } else {
            adapter = new MultiAdapter(mContext, spot);
            adapter.load();
            adapters.put(spot, adapter);
        }

        scheduleRefresh();

        return adapter;
    }

    private void scheduleRefresh() {
        if (handler == null) {
            // Handler() binds to the looper of the calling thread, so the first getAdapter call
            // must come from a thread with a looper, such as the main thread.
            handler = new Handler();
            refreshTask = new Runnable() {
                @Override
                public void run() {
                    refreshAll();

                    if (handler != null) {
                        // 1000 * 60 * 20 = 1,200,000 ms, twenty minutes. The task reposts itself
                        // after each run, so refreshes repeat for the life of the process.
                        handler.postDelayed(refreshTask, 1000 * 60 * 20);
                    }
                }
            };
            handler.postDelayed(refreshTask, 1000 * 60 * 20);
        }
    }

    private void refreshAll() {
        for (String key : adapters.keySet()) {
            AdAdapter adapter = adapters.get(key);
            adapter.refreshIfExpired();
        }
    }
}
