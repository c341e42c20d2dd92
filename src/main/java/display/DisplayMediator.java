/*
 * Wraps the context of the screen that shows an ad, fixed when the object is built.
 */
package display;

import android.content.Context;

/** The screen that shows an ad. */
public final class DisplayMediator {
    private final Context context;

    public DisplayMediator(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
