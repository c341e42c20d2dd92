/*
 * Reads the package name once, at construction. Each apply adds it as app_bundle_name to the
 * request's HTTP builder, so it reaches the URL once that is built; parent is not used.
 */
package sdk.request;

import android.content.Context;

/** Adds the app's package name. */
public final class ContextModifier implements RequestModifier {
    private final String packageName;

    public ContextModifier(Context context) {
        this.packageName = context.getPackageName();
    }

    @Override
    public void apply(RequestBuilder parent, AdRequest request) {
        request.getHttpRequest().addParam("app_bundle_name", packageName);
    }
}
