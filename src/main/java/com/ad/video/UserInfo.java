/*
 * Reads the uid stored under KEY_UID through PrefsHelper on every call, with an empty string as
 * the default.
 */
package com.ad.video;

import com.lib.LibApp;

import dp.PrefsHelper;

/** The user whom the networks' server-side rewards are for: the game server's uid. */
public final class UserInfo {
    public static final UserInfo instance = new UserInfo();

    public String getUserId() {
        return PrefsHelper.getString(LibApp.APP, "KEY_UID", "");
    }
}
