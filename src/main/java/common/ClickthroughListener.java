/*
 * Logs each clickthrough under the subclass's name, then hands it to handleUri. onClickthrough is
 * final, so no subclass can skip the log.
 */
package common;

import android.net.Uri;

import display.DisplayMediator;
import event.AdEvent;
import util.Logger;

/** What a shown ad does when the user taps through to its page. */
public abstract class ClickthroughListener {

    public final void onClickthrough(DisplayMediator mediator, AdEvent event, Uri uri) {
        Logger.d(getName(), event + " " + uri);
        handleUri(mediator, event, uri);
    }

    protected abstract void handleUri(DisplayMediator mediator, AdEvent event, Uri uri);

    protected abstract String getName();
}
