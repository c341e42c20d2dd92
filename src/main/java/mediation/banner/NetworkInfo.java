/*
 * Pairs a network name with its config, and compares and hashes instances by their toString text.
 */
package mediation.banner;

public class NetworkInfo {
  private String network;
  private NetworkConfig config;

  public String getNetwork() {
    return network;
  }

  public NetworkConfig getConfig() {
    return config;
  }

  @Override
  public String toString() {
    // Throws NullPointerException when config is null, and so do equals and hashCode, which call
    // this method.
    return network + " " + config.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    NetworkInfo that = (NetworkInfo) o;
    // Two infos are equal when their rendered strings match, even if the configs differ in ways
    // toString does not show.
    return toString().equals(that.toString());

  }

  @Override
  public int hashCode() {
    return toString().hashCode();
  }
}
