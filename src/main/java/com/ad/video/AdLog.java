/*
 * Forwards debug and info messages to Logger through one shared instance, keeping the caller's tag
 * as given.
 */
package com.ad.video;

import util.Logger;

/** The video networks' log. */
public final class AdLog {
    public static final AdLog logger = new AdLog();

    public void debug(String tag, String msg) {
        Logger.d(tag, msg);
    }

    public void info(String tag, String msg) {
        Logger.i(tag, msg);
    }
}
