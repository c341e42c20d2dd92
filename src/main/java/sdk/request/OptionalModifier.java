package sdk.request;

/**
 * Adds the optional parameters to the request.
 */
public final class OptionalModifier implements RequestModifier {

    /** {@inheritDoc} */
    @Override
    public void apply(RequestBuilder parent, AdRequest request) {
        // Changes only the HTTP request; the builder params are left untouched.
        request.getHttpRequest().addOptionalParams();
    }
}
