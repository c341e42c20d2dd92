/*
 * Base for request handlers that keeps the listener given to setListener and exposes the request
 * params to subclasses as a read-only map.
 */
package mediation;

import sdk.params.ParamsMap;

import java.util.Collections;
import java.util.Map;

public abstract class AbstractRequest<R, E extends Exception> implements RequestHandler<R, E> {
    
    protected ResponseListener<R, E> listener;
    protected ParamsMap params;

    protected Map<String, String> getExtraParams() {
        // Null params yield an empty map.
        return params != null ? params.getReadOnlyParams() : Collections.<String, String>emptyMap();
    }

    @Override
    public void setListener(ResponseListener<R, E> listener) {
        this.listener = listener;
    }
    
}
