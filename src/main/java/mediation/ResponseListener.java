/*
 * Receives either a typed result or an error, along with the request params.
 */
package mediation;

import sdk.params.ParamsMap;

public interface ResponseListener<R, E extends Exception> {

    void onError(E error, ParamsMap requestParams);

    void onSuccess(R response, ParamsMap request);
}
