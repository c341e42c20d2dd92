/*
 * Maps small integer ids to request modifiers and runs them on a request while it is built. The
 * global-cache modifier runs on every request before the others; the rest run only when their ids
 * appear in the builder's modifierIds, in that array's order.
 */
package sdk.request;

import android.content.Context;
import android.util.SparseArray;

/**
 * Service that handles internal request modifying operations.
 */
public final class ModifierRegistry {

    private final GlobalCacheModifier globalCacheModifier;
    private final SparseArray<RequestModifier> modifiers;

    public ModifierRegistry(Context context) {
        super();

        this.globalCacheModifier = new GlobalCacheModifier(context);

        // Ids 0 to 9 are registered; an id outside that range makes get return null and apply
        // throw a NullPointerException.
        this.modifiers = new SparseArray<RequestModifier>(10);
        this.modifiers.put(0, new RequestIdModifier());
        this.modifiers.put(1, new OfferWallModifier());
        this.modifiers.put(2, new ContextModifier(context));
        this.modifiers.put(3, new BannerModifier());
        this.modifiers.put(4, new InterstitialModifier());
        this.modifiers.put(5, new TransactionModifier());
        this.modifiers.put(6, new OptionalModifier());
        this.modifiers.put(7, new StatusModifier());
        this.modifiers.put(8, new SdkRequestModifier());
        this.modifiers.put(9, new UserDataModifier());
    }

    /**
     * @param parent
     *            the configuration from the Requester abstraction.
     * @param request
     *            the request build instance.
     */
    public final void apply(RequestBuilder parent, AdRequest request) {
        this.globalCacheModifier.apply(parent, request);

        if (parent.modifierIds != null) {
            // Ids may repeat, in which case that modifier runs again.
            for (int modifierId : parent.modifierIds) {
                this.modifiers.get(modifierId).apply(parent, request);
            }
        }
    }
}
