/*
 * Subclasses get the boolean-result operation of AbstractBooleanOperation, typed by the mediation
 * adapter they work for, and must add show, which receives the activity to draw on and the request
 * naming the waterfall entry.
 */
package interstitial;

import android.app.Activity;

import app.base.AbstractBooleanOperation;
import mediation.MediationAdapter;
import requests.ShowRequest;

/** A network's interstitial provider: it loads an interstitial for an adapter and shows it. */
public abstract class AdSettings<V extends MediationAdapter> extends AbstractBooleanOperation<V> {

    public abstract void show(Activity activity, ShowRequest showRequest);
}
