/*
 * Runs a request with params and reports the outcome to a ResponseListener.
 */
package mediation;

import android.content.Context;

import sdk.params.ParamsMap;

public interface RequestHandler<R, E extends Exception> {

    void setListener(ResponseListener<R, E> listener);

    void execute(Context context, ParamsMap params);
}
