package sdk.request;

import mediation.base.AdFormat;

/**
 * Adds the banner parameters to an Ad Request.
 */
public final class BannerModifier implements RequestModifier {

    /** {@inheritDoc} */
    @Override
    public void apply(RequestBuilder parent, AdRequest request) {
        // Sets the HTTP params and also the builder keys, which stay readable later through get.
        request.getHttpRequest().addParam("rewarded", "0").addParam("ad_format", "banner");
        parent.putParam("TRACKING_URL_KEY", "banner_tracking").putParam("AD_FORMAT", AdFormat.BANNER);
    }
}
