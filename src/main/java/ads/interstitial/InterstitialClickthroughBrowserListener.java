/*
 * Opens an ad's clickthrough URI outside the app by sending a view intent through the mediator's
 * context.
 */
package ads.interstitial;

import android.content.Intent;
import android.net.Uri;

import common.ClickthroughListener;
import display.DisplayMediator;
import event.AdEvent;

public final class InterstitialClickthroughBrowserListener
  extends ClickthroughListener {

  @Override
  protected final void handleUri(final DisplayMediator mediator,
                                 final AdEvent event,
                                 final Uri uri) {
    // ACTION_VIEW lets the system choose an installed app that handles the URI's scheme;
    // startActivity throws ActivityNotFoundException if none can.
    final Intent i = new Intent(Intent.ACTION_VIEW, uri);
    mediator.getContext().startActivity(i);
  }

  @Override
  protected final String getName() {
    return "InterstitialClickthroughBrowserListener";
  }
}
