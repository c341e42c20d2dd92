package sdk.request;

import mediation.base.AdFormat;

/**
 * Marks an Ad Request as an offer wall request.
 */
public final class OfferWallModifier implements RequestModifier {

    public OfferWallModifier() {
    }

    /** {@inheritDoc} */
    @Override
    public void apply(RequestBuilder parent, AdRequest request) {
        // Only tags the format on the builder; no HTTP parameter is added.
        parent.putParam("AD_FORMAT", AdFormat.OFFER_WALL);
    }
}
