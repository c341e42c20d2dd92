/*
 * Appends key straight onto the ad_server_url string with no separator added, and needs
 * AndroidCompat.init to have run first.
 */
package util;

/** The ad server's address for each kind of request; the host is the setting ad_server_url. */
public final class UrlFactory {

    public static String create(String key) {
        return AndroidCompat.getContext().getString(com.ads.R.string.ad_server_url) + key;
    }
}
