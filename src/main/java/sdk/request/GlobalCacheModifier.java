package sdk.request;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import util.CollectionUtils;
import util.Strings;

import java.util.Map;

/**
 * When the global cache is disabled in the application manifest, this modifier removes the
 * matching custom parameter from the request and disables caching for it.
 */
public final class GlobalCacheModifier implements RequestModifier {

    private final boolean globalCacheDisabled;

    public GlobalCacheModifier(Context context) {
        super();
        // The manifest flag is read once, when this modifier is constructed.
        this.globalCacheDisabled = isGlobalCacheDisabled(context);
    }

    @Override
    public void apply(RequestBuilder parent, AdRequest request) {
        Map<String, String> customParams = parent.getCustomParams();
        // Acts only when the flag is set and the custom param is non-empty. The param is then
        // removed from the builder's own custom-params map, and caching is disabled for this
        // request.
        if (this.globalCacheDisabled && CollectionUtils.isNotEmpty(customParams)
                && Strings.isNotEmpty(customParams.get("nevergonnagiveyouup"))) {
            parent.removeParam("nevergonnagiveyouup");
            parent.putParam("DISABLE_CACHE", Boolean.TRUE);
        }
    }

    /**
     * Reads the global cache meta-data flag from the application manifest.<br/>
     * When not set default value is false;
     */
    private static boolean isGlobalCacheDisabled(Context context) {
        boolean isEnabled = false;
        PackageManager packageManager;
        ApplicationInfo appInfo;

        try {
            // A null context means the flag is treated as unset.
            if (context == null) {
                return isEnabled;
            }
            packageManager = context.getPackageManager();
            appInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            isEnabled = appInfo.metaData.getBoolean("FyberDisableGlobalCache", false);

        } catch (PackageManager.NameNotFoundException e) {
            isEnabled = false;
        } catch (NullPointerException e) {
            isEnabled = false;
        }

        return isEnabled;
    }
}
