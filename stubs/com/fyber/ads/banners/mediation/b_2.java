// Stand-in for the Fyber Ads SDK, which no registry serves, under the name the code gives it: a
// network's banner provider, which requests a banner for an adapter.
package com.fyber.ads.banners.mediation;

import mediation.AbstractRequest;
import mediation.MediationAdapter;

public abstract class b_2<V extends MediationAdapter> extends AbstractRequest<c_2, a_2> {
}
