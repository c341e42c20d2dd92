/*
 * Callbacks through which a native ad reports load, error, impression, close and click, each
 * passing that ad.
 */
package app.nativeads;

public interface NativeAdListener {
    void onAdLoaded(BaseNativeAd ad);
    void onAdError(BaseNativeAd ad, Object error, String message);
    void onAdImpression(BaseNativeAd ad);
    void onAdClosed(BaseNativeAd ad);
    void onAdClicked(BaseNativeAd ad);
}
