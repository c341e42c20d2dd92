/*
 * Runs a mediation waterfall over a list of ad entries. getSelectedAd picks the first entry whose
 * provider status is 0 and keeps that choice. If a preferred index was set and differs from that
 * choice, it also sends a validation fill event, with tracking params from the provider's network
 * loader. The dispatchEvent variants send events, built by the subclass's createEventBuilder, for
 * the selected entry. The adapter is created lazily, and setters return this cast to the caller's
 * type so calls can be chained.
 */
package mediation.base;

import app.netcache.NetworkAgent;
import app.netcache.StringRecord;
import app.network.BaseTrackingOperation.BaseTrackingBuilder;
import app.network.Operation;
import mediation.MediationCoordinator;
import mediation.model.AdEntry;
import mediation.model.EventContext;
import mediation.model.TrackingParams;
import sdk.request.RequestBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class WaterfallHandler<A extends AdapterBase<A, ?>> {
  private List<AdEntry> ads;
  private StringRecord callback;
  private boolean active;
  private int timeout;
  /**
   * -1 means no entry is chosen yet; if no entry is available, it stays -1 and every later call
   * searches again.
   */
  protected int selectedIndex = -1;
  /**
   * -1 means no preference, and then no validation fill event is sent.
   */
  protected int preferredIndex = -1;
  protected RequestBuilder config;
  protected A adapter;

  protected WaterfallHandler(final RequestBuilder config, final List<AdEntry> ads) {
    this.config = config;
    this.ads = ads;
    this.active = true;
  }

  public final List<AdEntry> getAds() { return this.ads; }

  /**
   * Unchecked cast: T is inferred at the call site, so the wrong target type fails there with
   * ClassCastException.
   */
  public final <T extends WaterfallHandler<A>> T setTimeout(final int timeout) {
    this.timeout = timeout;
    return (T) this;
  }

  public final <T extends WaterfallHandler<A>> T setCallback(final StringRecord callback) {
    this.callback = callback;
    return (T) this;
  }

  public final String getConfigId() {
    return config.getPlacementId();
  }

  // index of the first entry whose provider status is 0, or -1
  private int findFirstAvailableIndex() {
    // Null entries are skipped, and so are entries without PROVIDER_STATUS, because they read as
    // -1.
    for (int i = 0, s = ads.size(); i < s; i++) {
      final AdEntry entry = ads.get(i);
      if (entry != null && entry.getStatus() == 0) {
        return i;
      }
    }
    return -1;
  }

  public final boolean isActive() {
    return active;
  }

  public final RequestBuilder getConfig() {
    return config;
  }

  public final A getAdapter() {
    // Created once on first use and then reused by later calls.
    if (adapter == null) {
      adapter = createAdapter();
    }
    return adapter;
  }

  public final AdEntry getSelectedAd() {
    boolean preferredMatch = false;
    if (selectedIndex == -1) {
      selectedIndex = findFirstAvailableIndex();
      // Set only on the call that fixes the index. Example: preferred 2 and first available 0 send
      // a validation fill, while preferred -1 never does.
      preferredMatch = selectedIndex != preferredIndex && preferredIndex != -1;
    }
    AdEntry entry = null;
    if (selectedIndex != -1) {
      entry = ads.get(selectedIndex);
      // the first selection differs from the preferred index: report a validation fill
      if (preferredMatch) {
        Map<String, String> trackingParams = new HashMap<>();
        final NetworkAgent loader =
          MediationCoordinator.INSTANCE.getLoader(entry.getProviderName(),
            getAdapter().getAdFormat());
        // Without a loader the event is still sent, with empty tracking params.
        if (loader != null) {
          trackingParams.putAll(
            TrackingParams.from(0, loader.getEntry(entry.getExtras().getType()))
          );
        }
        execute(
          createEventBuilder(EventContext.ValidationFill)
            .setInteraction("show").setTrackingParams(trackingParams),
            entry);
      }
    }
    return entry;
  }

  protected final void dispatchEvent(final EventContext contextType) {
    dispatchEvent(contextType, null, null);
  }

  protected final void dispatchEvent(final EventContext contextType,
                                     final String interactionType) {
    dispatchEvent(contextType, interactionType,null);
  }

  protected final void dispatchEvent(final EventContext contextType,
                                     final String interactionType,
                                     final Map<String, String> trackingParams) {
    // The builder is created before getSelectedAd runs, but a validation fill raised by
    // getSelectedAd is sent before this event.
    execute(createEventBuilder(contextType)
      .setInteraction(interactionType).setTrackingParams(trackingParams), getSelectedAd());
  }

  private static void execute(final BaseTrackingBuilder builder, final AdEntry entry) {
    builder.setAdEntry(entry).send();
  }

  public final <T extends WaterfallHandler<A>> T setPreferredIndex(final int preferredIndex) {
    this.preferredIndex = preferredIndex;
    return (T) this;
  }

  protected abstract A createAdapter();
  protected abstract BaseTrackingBuilder<? extends Operation, ? extends BaseTrackingBuilder<?,?>>
    createEventBuilder(EventContext contextType);
}
