package sdk.request;

/**
 * Adds the status parameters to the request.
 */
public final class StatusModifier implements RequestModifier {

    @Override
    public void apply(RequestBuilder parent, AdRequest request) {
        // Changes only the HTTP request; the builder params are left untouched.
        request.getHttpRequest().addStatusParams();
    }
}
