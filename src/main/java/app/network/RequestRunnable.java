/*
 * Runs a report request and turns its outcome into handler calls: onResult for HTTP 200,
 * handleResponseCode with the status otherwise, and -1 on an I/O failure.
 */
package app.network;

import java.io.IOException;

import sdk.prefs.ResponseHandler;
import util.HttpRequest;
import util.HttpRequestBuilder;

/** Sends a report and hands the server's answer to its handler. */
public final class RequestRunnable extends RequestTask<Void> {
    private final ResponseHandler handler;

    public RequestRunnable(HttpRequestBuilder request, ResponseHandler handler) {
        super(request);
        this.handler = handler;
    }

    @Override
    protected String getOperationName() {
        return "RequestRunnable";
    }

    @Override
    protected Void handleError(IOException e) {
        // -1 cannot be an HTTP status, so the handler can tell a network failure from a server
        // reply.
        handler.handleResponseCode(-1);
        return null;
    }

    @Override
    protected Void parseResponse(HttpRequest request) {
        if (request.getStatusCode() == 200) {
            handler.onResult();
        } else {
            handler.handleResponseCode(request.getStatusCode());
        }
        return null;
    }
}
