/*
 * Builds the mediation URL from the app credentials plus the SDK's standard parameters and hands
 * it to RemoteFileOperation, returning its Future so the caller can wait for the fetch.
 */
package app.network;

import android.app.Activity;

import java.util.concurrent.Future;

import app.credentials.AppCredentials;
import util.HttpRequestBuilder;
import util.UrlFactory;

/** Fetches the app's mediation settings, which the third-party adapters start with. */
public final class AdapterLauncher {

    public static Future launch(AppCredentials credentials, Activity activity) {
        return RemoteFileOperation.submit(
                HttpRequestBuilder.create(UrlFactory.create("mediation"), credentials).addSdkParams().buildUrl());
    }
}
