/*
 * Names the server config file that FileUtils can read and write.
 */
package dp;

public final class Constants {
    /** The server's config as last received, in the app's files folder. */
    public static final String CONF_FILE = "conf.json";
}
