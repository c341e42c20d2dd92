/*
 * Queries the currency server for the user's coin delta and reports it through a
 * CallbackDispatcher. The constructor signs the request URL. Before sending, shouldSendRequest
 * checks the shared cache, keyed by app id, user id and token, and replays a hit instead of
 * querying. parseResponse turns the body into a CurrencyRate or an ErrorResponse, caches it and
 * delivers it: a success goes to dispatchSuccess and every error to dispatchFailure. setDispatcher
 * must be called before the task runs, since every path ends in deliver.
 */
package app.network;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

import android.net.Uri;

import app.credentials.AppCredentials;
import core.Sdk;
import melrorix.CurrencyRate;
import melrorix.ErrorResponse;
import sdk.request.CallbackDispatcher;
import sdk.request.RequestBuilder;
import util.HttpRequest;
import vcs.VcsCache;

/**
 * One query of the virtual currency server. The URL is signed with the security token, and so is
 * the answer (header X-Signature); an answer is the coins earned since the last transaction id
 * (which the next query sends as ltid) or an error. The server is asked at most once per user in
 * 15 s: in between the last answer is replayed.
 */
public final class RequestCallable extends RequestTask<RequestCallable.VcsResponse> {
    /**
     * Static, so all instances share one cache and the replay window holds across separate
     * requests.
     */
    static final VcsCache CACHE = new VcsCache();

    /** An answer of the currency server. */
    public interface VcsResponse {
    }

    private final String securityToken;
    private final String userKey;
    private CallbackDispatcher dispatcher;

    public RequestCallable(RequestBuilder request, String securityToken, Context context) {
        super(sign(request.getAdRequest().getUrl(), securityToken), request.getAdRequest().getParams());
        this.securityToken = securityToken;
        AppCredentials credentials = Sdk.getInstance().getCredentials();
        // Cache key of the user; for example, app id 12 and user id u7 give "12:u7".
        this.userKey = credentials.getAppId() + ":" + credentials.getUserId();
    }

    public RequestCallable setDispatcher(CallbackDispatcher dispatcher) {
        this.dispatcher = dispatcher;
        return this;
    }

    static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            // Each digest byte becomes two lowercase hex digits, so the result is always 40
            // characters.
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // SHA-1 is an algorithm every Java runtime must provide, so this is not expected to be
            // reached.
            throw new IllegalStateException(e);
        }
    }

    /** The URL with its signature: SHA-1 of the sorted parameters and the token. */
    private static String sign(String url, String securityToken) {
        Uri uri = Uri.parse(url);
        // TreeMap orders the names alphabetically, so the signature does not depend on the order
        // of the query string; a repeated name keeps only its first value.
        Map<String, String> sorted = new TreeMap<>();
        for (String name : uri.getQueryParameterNames()) {
            sorted.put(name, uri.getQueryParameter(name));
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> param : sorted.entrySet()) {
            // Each pair ends with '&' and the token follows the last one; for example, b=2&a=1
            // with token T hashes "a=1&b=2&T".
            text.append(param.getKey()).append('=').append(param.getValue()).append('&');
        }
        // The signature is appended after the parameters it covers, so it is never part of its own
        // input.
        return uri.buildUpon().appendQueryParameter("signature", sha1(text + securityToken)).build().toString();
    }

    @Override
    protected String getOperationName() {
        return "VirtualCurrencyRequest";
    }

    @Override
    protected boolean shouldSendRequest() {
        // A hit is delivered to the dispatcher here, so the caller still gets a callback although
        // no request is made.
        VcsResponse cached = CACHE.getResponse(userKey, securityToken);
        if (cached != null) {
            deliver(cached);
            return false;
        }
        return true;
    }

    @Override
    protected VcsResponse handleError(IOException e) {
        // A network failure becomes ERROR_OTHER with the exception's message, and this path does
        // not write to the cache.
        return deliver(new ErrorResponse(ErrorResponse.ErrorType.ERROR_OTHER, e.getMessage(), ""));
    }

    @Override
    protected VcsResponse parseResponse(HttpRequest request) {
        VcsResponse response;
        String body = request.getResult();
        try {
            JsonObject json = JsonParser.parseString(body).getAsJsonObject();
            // The status is checked before the signature, so a server error is reported as such
            // even when unsigned; its body must still be JSON with code and message.
            if (request.getStatusCode() != 200) {
                response = new ErrorResponse(ErrorResponse.ErrorType.SERVER_RETURNED_ERROR,
                        json.get("code").getAsString(), json.get("message").getAsString());
            } else if (!sha1(body + securityToken).equals(request.getHeader("X-Signature"))) {
                response = new ErrorResponse(ErrorResponse.ErrorType.ERROR_INVALID_RESPONSE_SIGNATURE, "", body);
            } else {
                String transactionId = json.get("latest_transaction_id").getAsString();
                // The transaction id is stored only after the signature has matched.
                Sdk.getInstance().putParam("TRANSACTION_ID", transactionId);
                response = new CurrencyRate(json.get("delta_of_coins").getAsDouble(), transactionId,
                        json.get("currency_id").getAsString(), json.get("currency_name").getAsString(),
                        json.get("is_default").getAsBoolean());
            }
        } catch (RuntimeException e) {
            // Malformed JSON or a missing field throws, and lands here as an invalid-response
            // error that carries the raw body.
            response = new ErrorResponse(ErrorResponse.ErrorType.ERROR_INVALID_RESPONSE, "", body);
        }
        // Errors parsed from an answer are cached just like successes, so both are replayed while
        // the cache holds them.
        CACHE.putResponse(response, userKey, securityToken);
        return deliver(response);
    }

    @SuppressWarnings("unchecked")
    private VcsResponse deliver(VcsResponse response) {
        if (response instanceof CurrencyRate) {
            dispatcher.dispatchSuccess(response);
        } else {
            dispatcher.dispatchFailure(response);
        }
        return response;
    }
}
