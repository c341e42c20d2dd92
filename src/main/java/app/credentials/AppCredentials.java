/*
 * Bundles an application's app id, user id and security token, built through the nested Builder.
 * The builder normalizes the app id and token with Strings.normalize but stores the user id as
 * given. EMPTY holds empty app and user ids and a null token.
 */
package app.credentials;

import util.Strings;

/**
 * Holds the app id, the user id and the security token of an application.
 */
public final class AppCredentials {
  /**
   * Built with the two-argument constructor, so its token is null rather than normalized.
   */
  public static AppCredentials EMPTY = new AppCredentials("", "");

  private final String appId;
  private String userId;
  private final String securityToken;

  private AppCredentials(Builder builder){
    this.appId = builder.appId;
    this.userId = builder.userId;
    this.securityToken = builder.securityToken;
  }

  private AppCredentials(String appId, String userId) {
    this.appId = appId;
    this.userId = userId;
    this.securityToken = null;
  }

  public final String getAppId() {
    return appId;
  }

  public final String getUserId() {
    return userId;
  }

  public final String getSecurityToken() {
    return securityToken;
  }

  /**
   * Only tokens longer than 16 characters pass, so a 16-character token fails and a 17-character
   * one passes.
   */
  public static boolean isValidSecurityToken(final String securityToken) {
    return Strings.isNotEmpty(securityToken) && securityToken.length() > 16;
  }

  @Override
  public final String toString() {
    // An empty or null user id or token prints as N/A, while the app id is printed as it is.
    return String.format(
        "AppId - %s\nUserId - %s\nSecurityToken - %s",
        appId,
        Strings.isNotEmpty(userId) ? userId : "N/A",
        Strings.isNotEmpty(securityToken) ? securityToken : "N/A");
  }

  public static final class Builder {
    private String appId;
    private String userId;
    private String securityToken;

    /**
     * The app id is normalized here and again in setAppId, so both ways of setting it store the
     * same form.
     */
    public Builder(final String appId) {
      this.appId = Strings.normalize(appId);
    }

    public final Builder setAppId(final String appId) {
      this.appId = Strings.normalize(appId);
      return this;
    }

    public final Builder setUserId(final String userId) {
      this.userId = userId;
      return this;
    }

    public final Builder setSecurityToken(final String securityToken) {
      this.securityToken = Strings.normalize(securityToken);
      return this;
    }

    public final AppCredentials build() {
      return new AppCredentials(this);
    }
  }
}
