/*
 * Turns a tracking request into a yes or no outcome: only an HTTP 200 counts as accepted, and an
 * I/O failure yields false instead of an exception.
 */
package app.network;

import java.io.IOException;

import util.HttpRequest;
import util.HttpRequestBuilder;

/** A request to the ad server, run on the SDK's executor; true when the server took it. */
public abstract class Operation extends RequestTask<Boolean> {

    /** What builds an operation. */
    public interface OperationBuilder {
    }

    protected Operation(HttpRequestBuilder request) {
        super(request);
    }

    @Override
    protected Boolean handleError(IOException e) {
        return false;
    }

    @Override
    protected Boolean parseResponse(HttpRequest request) {
        // Any other status, 204 or a redirect included, gives false.
        return request.getStatusCode() == 200;
    }
}
