// Stand-in for Google Mobile Ads (play-services-ads), which no registry serves: the AdMob network,
// whose extras an ad request carries.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
