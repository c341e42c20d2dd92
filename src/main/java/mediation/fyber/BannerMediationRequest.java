/*
 * Banner waterfall request that also serves as its own ad source and banner configuration, so the
 * adapter it creates points back to this request. Its tracking events are built as banner tracking
 * operations.
 */
package mediation.fyber;

import app.banner.BannerTrackingOperation;
import app.network.BaseTrackingOperation.BaseTrackingBuilder;
import app.network.Operation;
import mediation.banner.BannerAdapter;
import mediation.base.AdapterBase;
import mediation.base.WaterfallHandler;
import mediation.model.AdSource;
import mediation.model.EventContext;
import mediation.model.AdEntry;
import sdk.request.RequestBuilder;
import java.util.List;

/**
 * Extends the raw WaterfallHandler type, so the adapter is typed only as AdapterBase here.
 */
public final class BannerMediationRequest
  extends WaterfallHandler
  implements BannerCapable, AdSource<Object> {

  private com.fyber.ads.banners.mediation.BannerView bannerView;

  public BannerMediationRequest(final RequestBuilder config, final List<AdEntry> ads) {
    super(config, ads);
  }

  @Override
  public final AdapterBase createAdapter() {
    // Passes this twice, first as the AdSource and then as the BannerCapable config, and takes the
    // placement id from the request config.
    return new BannerAdapter(getConfigId(), this, this);
  }

  @Override
  protected final BaseTrackingBuilder<? extends Operation, ? extends BaseTrackingBuilder<?, ?>>
  createEventBuilder(EventContext contextType) {
    return new BannerTrackingOperation.BannerTrackingBuilder(contextType);
  }

  public final void setBannerView(
    final com.fyber.ads.banners.mediation.BannerView bannerView) {
    this.bannerView = bannerView;
  }
}
