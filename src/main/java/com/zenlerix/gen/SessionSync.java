/*
 * Reconnects the app's session when given the LibApp; any other object, or null, is ignored.
 */
package com.zenlerix.gen;

import com.lib.LibApp;

/** Keeps the server session up: each screen that comes to the front opens the connection if it dropped. */
public final class SessionSync {

    public static void sync(Object appComponent) {
        if (appComponent instanceof LibApp) {
            ((LibApp) appComponent).connect();
        }
    }
}
