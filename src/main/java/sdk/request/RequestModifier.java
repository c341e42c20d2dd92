package sdk.request;

/**
 * Interface representing one of the segments needed to build a Request from scratch. Usually created
 * to handle a specific request segment (enabling requests, handling token based requests, etc.)
 */
public interface RequestModifier {

    /**
     * May change both the builder's params and the HTTP request being built.
     */
    void apply(RequestBuilder parent, AdRequest request);
}
