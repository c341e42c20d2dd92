/*
 * Builds market: intents for a store page or a store search; the intents are only built, never
 * started here.
 */
package common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/** Intents into the app store. */
public final class MarketUtils {

    /** The store page of packageName (this app when empty), in a new task when newTask. */
    public static Intent getMarketIntent(Context context, String packageName, boolean newTask) {
        // An empty or null name falls back to this app's package, and the name goes into the URI
        // unencoded.
        String pkg = TextUtils.isEmpty(packageName) ? context.getPackageName() : packageName;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
        if (newTask) {
            // The new-task flag is needed when the intent is started from a context that is not an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /** The store's search for query, in a new task when newTask. */
    public static Intent buildMarketIntent(Context context, String query, boolean newTask) {
        // The query is encoded, so "word game" becomes word%20game.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + Uri.encode(query)));
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /** The store page of packageName. */
    public static Intent buildPackageIntent(Context context, String packageName) {
        // This one never adds the new-task flag.
        return getMarketIntent(context, packageName, false);
    }
}
