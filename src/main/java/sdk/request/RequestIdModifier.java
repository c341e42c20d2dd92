package sdk.request;

import util.Strings;

import java.util.UUID;

/**
 * Ad request modifier which sets the placement id, the request id and the custom parameters to the request.
 * A random request id is generated and stored in the builder when none is set yet.
 */
public final class RequestIdModifier implements RequestModifier {

    public RequestIdModifier() {

    }

    @Override
    public void apply(RequestBuilder parent, AdRequest request) {
        String id = parent.getRequestId();
        // The generated id is stored back on the builder, so rebuilding the same builder reuses
        // this id.
        if (Strings.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            parent.setRequestId(id);
        }

        request.getHttpRequest().setPlacementId(parent.placementId).setExtended(true).setRequestId(id).addParams(parent.getCustomParams());
    }
}
