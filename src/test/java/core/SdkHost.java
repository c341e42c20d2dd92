/*
 * Callers get back a running server and must stop it themselves, as every test here does in a
 * teardown or finally block. A fixed app id and a caller-chosen user id and token go to the SDK,
 * so tests can match them in the recorded request paths.
 */
package core;

import android.app.Application;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import adserver.AdServer;
import app.credentials.AppCredentials;

/** The ad SDK started for an app of the ad server stand-in, which runs on the port of its setting. */
public final class SdkHost {
    public static final String APP_ID = "11235";
    public static final String TOKEN = "c0ffee5ecure7oken2024";

    public static AdServer start(String userId, String securityToken) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Only the port of the URL resource is used, so the SDK's configured address and the local
        // server agree.
        AdServer server = new AdServer(Uri.parse(app.getString(com.ads.R.string.ad_server_url)).getPort());
        server.start();
        // The token is passed through as given, including null, which is how the missing-token
        // case is reached.
        Sdk.start(app, new AppCredentials.Builder(APP_ID).setUserId(userId).setSecurityToken(securityToken).build());
        return server;
    }
}
