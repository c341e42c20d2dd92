/*
 * One constant per kind of ad the mediation code handles.
 */
package mediation.base;

public enum AdFormat {
    INTERSTITIAL,
    BANNER,
    REWARDED_VIDEO,
    OFFER_WALL
}
