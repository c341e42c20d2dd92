package common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/** Intents into the app store. */
public final class Md5Utils {

    /** The store page of the package pn (this app when empty), in a new task when newTask. */
    public static Intent getMarketIntent(Context context, String pn, boolean newTask) {
        String pkg = TextUtils.isEmpty(pn) ? context.getPackageName() : pn;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
