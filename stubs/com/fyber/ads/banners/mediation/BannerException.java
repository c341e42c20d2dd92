// Stand-in for the Fyber Ads SDK, which no registry serves: the error of a banner request.
package com.fyber.ads.banners.mediation;

public class BannerException extends Exception {
    public BannerException(String message) {
        super(message);
    }
}
