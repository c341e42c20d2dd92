/*
 * Base for mediation adapters: it stores the placement id and ad source, and each subclass reports
 * its ad format.
 */
package mediation.base;

import mediation.model.AdSource;

public abstract class AdapterBase<V extends AdapterBase<V, U>, U> {
  protected String placementId;
  protected AdSource<U> adSource;

  public AdapterBase(final String placementId, final AdSource<U> adSource) {
    this.placementId = placementId;
    this.adSource = adSource;
  }

  public abstract AdFormat getAdFormat();
}
