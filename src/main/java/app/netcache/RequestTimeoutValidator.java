package app.netcache;

import util.Logger;
import sdk.params.ParamsMap;

/**
 * This is a simple {@link RequestValidator} implementation that holds new requests while the
 * previous {@link ParamsContainer} request was made less than one minute ago. Older requests are
 * not considered to be ongoing anymore, in which case the network request is forwarded again
 * to {@link RequestHandler}.
 *
 * To register the {@link RequestTimeoutValidator}, please use
 * {@link NetworkAgent.Builder#addRequestValidators(List)}
 */
public final class RequestTimeoutValidator implements RequestValidator<ParamsMap> {

    @Override
    public final boolean validate(
            final ParamsMap oldParams,
            final ParamsMap requestParams
    ) {
        // Without requested_at the old time is -1, so the elapsed time exceeds a minute and the
        // new request is forwarded.
        final long requestedAt = ((ParamsMap) oldParams).getOrDefault("requested_at", Long.class, -1L);
        // Exactly 60,000 ms after the old request already counts as expired.
        boolean   valid        = (System.currentTimeMillis() - requestedAt) >= 60 * 1000;

        if (!valid) { // the old request was made less than a minute ago
            Logger.d("RequestTimeoutValidator", "There is a request currently ongoing. Not forwarding " +
                    "the new one."
            );
            return false;
        }

        Logger.d("RequestTimeoutValidator", "The old request has expired. Forwarding the new one...");
        return true;
    }
}
