package sdk.request;

import util.Strings;

/**
 * Modifies the request adding the transaction id and, when set, the currency id.
 */
public final class TransactionModifier implements RequestModifier {

    public TransactionModifier() {
        super();
    }

    @Override
    public void apply(RequestBuilder parent, AdRequest request) {
        // get falls back to the SDK-wide params when the builder lacks these keys.
        String id = (String) parent.get("TRANSACTION_ID");
        String currencyId = (String)parent.get("CURRENCY_ID");

        // ltid is added even when the id is null, whereas currency_id is added only when
        // non-empty.
        request.getHttpRequest().addParam("ltid", id);

        if (Strings.isNotEmpty(currencyId)) {
            request.getHttpRequest().addParam("currency_id", currencyId);
        }
    }
}
