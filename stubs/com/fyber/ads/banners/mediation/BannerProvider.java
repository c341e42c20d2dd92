// Stand-in for the Fyber Ads SDK, which no registry serves: a network's banner provider, which
// requests a banner for an adapter.
package com.fyber.ads.banners.mediation;

import mediation.AbstractRequest;
import mediation.MediationAdapter;

public abstract class BannerProvider<V extends MediationAdapter> extends AbstractRequest<BannerView, BannerException> {
}
