package sdk.callbacks;

import android.content.Context;

import app.network.RequestCallable;

import core.Sdk;

import util.Strings;

import sdk.request.CallbackDispatcher;
import sdk.request.RequestBuilder;

import melrorix.CurrencyRate;
import melrorix.ErrorResponse;

import java.util.concurrent.Callable;

/**
 * Class used to receive and process Virtual Currency callbacks.
 */
public class VirtualCurrencyRequester extends Requester<VirtualCurrencyRequester> {

    /**
     * Builds a VirtualCurrencyRequester instance from an existing Requester.
     * @param requester the Requester instance containing the parameters for the callback.
     */
    private VirtualCurrencyRequester(Requester requester) {
        super(requester);
    }

    private VirtualCurrencyRequester(RequestCallback callback) {
        super(callback);
    }

    /**
     * Sets the currency id for the set of rewards that will be granted when the request completes.
     * @param currencyId the currency id that generates the set of rewards.
     * @return this requester instance.
     */
    public VirtualCurrencyRequester withCurrencyId(String currencyId) {
        // TransactionModifier reads this back and sends it as currency_id only when it is
        // non-empty.
        request.putParam("CURRENCY_ID", currencyId);
        return this;
    }

    @Override
    protected final void execute(final Context context, RequestBuilder request) {

        final String securityToken = Sdk.getInstance().getCredentials().getSecurityToken();

        // Without a security token no request is submitted; the callback gets
        // SECURITY_TOKEN_NOT_PROVIDED instead.
        if (Strings.isEmpty(securityToken)) {
            dispatcher.notifyError(ErrorCode.SECURITY_TOKEN_NOT_PROVIDED);
        } else {
            Callable callable = new RequestCallable(request, securityToken, context).setDispatcher(dispatcher);
            Sdk.getInstance().submit(callable);
        }
    }

    @Override
    protected final CallbackDispatcher<ErrorResponse, CurrencyRate> createDispatcher() {
        // Only RequestCallback passes hasCallback(), so the casts below hold for any request that
        // got through start().
        return new CallbackDispatcher<ErrorResponse, CurrencyRate>(RequestCallback.class) {
            @Override
            protected void deliverSuccess(CurrencyRate result) {
                ((RequestCallback) callback).onSuccess(result);
            }

            @Override
            protected void deliverFailure(ErrorResponse result) {
                ((RequestCallback) callback).onFailure(result);
            }
        };
    }

    /**
     * Modifiers are applied in the listed order. Because enabled is false, the dispatcher never
     * writes this requester's results to the cache.
     */
    @Override
    protected final void setup() {
        // optional, transaction and request id modifiers
        request.setType("vcs")
                .setEnabled(false)
                .setModifierIds(6, 5, 0);
    }

    @Override
    protected final VirtualCurrencyRequester getResult() {
        return this;
    }

    /**
     * Uses the parameters of the requester to generate a VirtualCurrencyRequester instance.
     * @param requester the Requester instance that contains the parameters for the request. These will be copied into
     *                  the VirtualCurrencyRequester instance.
     * @return a requester instance that can be used to run a virtual currency request.
     */
    /**
     * Builds a VirtualCurrencyRequester that hands its result to the callback.
     */
    public static VirtualCurrencyRequester create(RequestCallback callback) {
        return new VirtualCurrencyRequester(callback);
    }

    public static VirtualCurrencyRequester create(Requester requester) {
            return new VirtualCurrencyRequester(requester);
    }
}
