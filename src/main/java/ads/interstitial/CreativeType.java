/*
 * Three creative kinds for an interstitial: video, static or undefined.
 */
package ads.interstitial;

public enum CreativeType {
  VIDEO,
  STATIC,
  UNDEFINED
}
