/*
 * One entry in a mediation waterfall; its provider status is kept in the extras map under
 * PROVIDER_STATUS.
 */
package mediation.model;

import sdk.params.ParamsMap;

public class AdEntry {
  private String name;
  private String providerName;
  private String placementId;
  private String requestId;
  private ParamsMap extras;

  public String getName() {
    return name;
  }

  public String getProviderName() {
    return providerName;
  }

  public String getPlacementId() { return placementId; }

  public String getRequestId() { return requestId; }

  public ParamsMap getExtras() {
    // Created lazily on first access, so this getter never returns null.
    if (extras == null) {
      extras = new ParamsMap();
    }
    return extras;
  }

  public int getStatus() {
    // Returns -1 when the key is missing, and the waterfall only selects entries whose status is
    // 0.
    return getExtras().getOrDefault("PROVIDER_STATUS", Integer.class, -1);
  }
}
