/*
 * Supplies a mediation adapter whose only non-null provider is the interstitial one, backed by an
 * AdapterHelper built around this adapter; the rewarded and banner providers return null to
 * callers.
 */
package sdk.mediation;

import interstitial.AdSettings;
import ads.interstitial.AdapterHelper;
import app.base.AbstractBooleanOperation;
import com.fyber.ads.banners.mediation.BannerProvider;

public final class MediationAdapter extends mediation.MediationAdapter {

    private AdapterHelper helper;

    public MediationAdapter() {
        this.helper = new AdapterHelper(this);
    }

    @Override
    public final AdSettings getInterstitialProvider() {
        return helper;
    }

    @Override
    public final AbstractBooleanOperation<MediationAdapter> getRewardedProvider() {
        return null;
    }

    @Override
    public final BannerProvider<MediationAdapter> getBannerProvider() {
        return null;
    }
}
