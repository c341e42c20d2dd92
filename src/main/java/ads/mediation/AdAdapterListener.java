/*
 * Callbacks for the five ad events an adapter reports, each passing the reporting adapter itself.
 */
package ads.mediation;

public interface AdAdapterListener {
    void onAdLoaded(AdAdapter adapter);

    void onAdFailed(AdAdapter adapter);

    void onAdOpened(AdAdapter adapter);

    void onAdClicked(AdAdapter adapter);

    void onAdClosed(AdAdapter adapter);
}
