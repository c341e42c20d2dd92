/*
 * Marks a request as a non-rewarded interstitial: sets the HTTP params rewarded=0 and
 * ad_format=interstitial, plus builder keys for the tracking URL and the ad format.
 */
package sdk.request;

import mediation.base.AdFormat;

/**
 * Adds the interstitial parameters to an Ad Request.
 */
public final class InterstitialModifier implements RequestModifier {

    /** {@inheritDoc} */
    @Override
    public void apply(RequestBuilder parent, AdRequest request) {
        request.getHttpRequest().addParam("rewarded", "0").addParam("ad_format", "interstitial");
        parent.putParam("TRACKING_URL_KEY", "interstitial_tracking").putParam("AD_FORMAT",
                AdFormat.INTERSTITIAL);
    }
}
