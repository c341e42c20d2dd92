// Stand-in for the Fyber Ads SDK, which no registry serves, under the name the code gives it: the
// error of a banner request.
package com.fyber.ads.banners.mediation;

public class a_2 extends Exception {
    public a_2(String message) {
        super(message);
    }
}
