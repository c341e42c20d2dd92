/*
 * Adapter for banner placements: it hands the placement id and ad source to AdapterBase, keeps the
 * banner configuration, and reports its format as BANNER.
 */
package mediation.banner;

import mediation.base.AdFormat;
import mediation.base.AdapterBase;
import mediation.model.AdSource;
import mediation.fyber.BannerCapable;

public class BannerAdapter extends AdapterBase<BannerAdapter, Object> {
  private BannerCapable bannerConfig;

  public BannerAdapter(final String placementId, final AdSource<Object> adSource,
                       final BannerCapable bannerConfig) {
    super(placementId, adSource);
    this.bannerConfig = bannerConfig;
  }

  @Override
  public AdFormat getAdFormat() {
    return AdFormat.BANNER;
  }
}
