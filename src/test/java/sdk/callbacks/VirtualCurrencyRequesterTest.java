/*
 * Tests the virtual currency requester end to end. Each request passes through the SDK to the
 * local server's /vcs endpoint, and its answer reaches a RequestCallback as a CurrencyRate, an
 * ErrorResponse or an ErrorCode. Answers collects these in arrival order, and query starts a
 * request and waits until a given total has arrived. The last two tests subclass Requester
 * directly, to check start's context and callback-type checks and the cache that replays an
 * earlier result without calling execute.
 */
package sdk.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adserver.AdServer;
import com.wallet.money.Host;
import core.Sdk;
import core.SdkHost;
import melrorix.CurrencyRate;
import melrorix.ErrorResponse;
import sdk.request.CallbackDispatcher;
import sdk.request.RequestBuilder;

@RunWith(RobolectricTestRunner.class)
public class VirtualCurrencyRequesterTest {
    /**
     * Each test starts its own server through SdkHost. tearDown stops whichever one this field
     * holds, so a test that restarts the server must store the new one here.
     */
    private AdServer server;

    /** Records what the currency server answered. */
    private static final class Answers implements RequestCallback {
        /**
         * All three kinds of answer land in one list, so a test can check both how many arrived
         * and of which type.
         */
        final List<Object> received = new ArrayList<>();

        @Override
        public void onSuccess(CurrencyRate response) {
            received.add(response);
        }

        @Override
        public void onFailure(ErrorResponse error) {
            received.add(error);
        }

        @Override
        public void onError(ErrorCode error) {
            received.add(error);
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * count is the total number of answers expected so far in the shared list, not just those from
     * this call; the answer returned is the last of them.
     */
    private static Object query(Answers answers, int count) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        VirtualCurrencyRequester.create(answers).withCurrencyId("coins").withPlacementId("offers").start(app);
        // The request runs asynchronously, so the test polls for up to ten seconds.
        Host.waitFor(() -> answers.received.size() == count, 10000);
        return answers.received.get(count - 1);
    }

    @Test
    public void asksForTheCoinsEarnedAndReplaysTheAnswerWithinFifteenSeconds() throws Exception {
        server = SdkHost.start("user-vcs", SdkHost.TOKEN);
        // The server sums the two earnings, so the rate reported is 25 + 5 = 30.0.
        server.earn("user-vcs", 25);
        server.earn("user-vcs", 5);
        Answers answers = new Answers();
        CurrencyRate rate = (CurrencyRate) query(answers, 1);
        assertEquals(30.0, rate.getRate(), 0.0);
        assertEquals("1", rate.getCode());
        // The currency id sent as coins comes back as the symbol.
        assertEquals("coins", rate.getSymbol());
        String sent = server.requests.get(0);
        assertTrue(sent, sent.startsWith("/vcs?") && sent.contains("currency_id=coins")
                && sent.contains("placement_id=offers") && sent.contains("signature="));

        // A second identical query made at once returns an equal answer while the server has still
        // seen one request, so it was replayed rather than sent.
        assertEquals(rate, query(answers, 2));
        assertEquals(1, server.requests.size());
    }

    @Test
    public void aWrongTokenGetsTheServersErrorAndNoTokenSendsNothing() throws Exception {
        // A token other than SdkHost.TOKEN still reaches the server, which answers with an
        // ErrorResponse rather than an ErrorCode.
        server = SdkHost.start("user-wrong-token", "not-the-apps-token-at-all");
        Answers answers = new Answers();
        assertTrue(query(answers, 1) instanceof ErrorResponse);

        // The first server is stopped before a new one takes the same port for the no-token case.
        server.stop();
        server = SdkHost.start("user-no-token", null);
        // The list carries over, so this is answer number two; with a null token the requester
        // reports SECURITY_TOKEN_NOT_PROVIDED and sends no request.
        assertEquals(ErrorCode.SECURITY_TOKEN_NOT_PROVIDED, query(answers, 2));
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void startChecksTheContextAndTheCallbackType() throws Exception {
        server = SdkHost.start("user-checks", SdkHost.TOKEN);
        Answers answers = new Answers();
        // A null context is reported through onError as NULL_CONTEXT_REFERENCE, and the test waits
        // for it because delivery is asynchronous.
        VirtualCurrencyRequester.create(answers).start(null);
        Host.waitFor(() -> answers.received.size() == 1, 10000);
        assertEquals(ErrorCode.NULL_CONTEXT_REFERENCE, answers.received.get(0));

        List<ErrorCode> errors = new ArrayList<>();
        IntentCallback other = new IntentCallback() {
            @Override
            public void onIntent(Intent intent) {
            }

            @Override
            public void onError(ErrorCode error) {
                errors.add(error);
            }
        };
        // This requester holds an IntentCallback. Building the currency requester from it makes
        // start report MISMATCH_CALLBACK_TYPE to that IntentCallback's onError.
        Requester<Object> wrong = new Requester<Object>(other) {
            @Override
            protected void setup() {
            }

            @Override
            protected Object getResult() {
                return this;
            }

            @Override
            protected void execute(Context context, RequestBuilder request) {
            }

            @Override
            protected CallbackDispatcher createDispatcher() {
                return VirtualCurrencyRequester.create(answers).dispatcher;
            }
        };
        VirtualCurrencyRequester.create(wrong).start(RuntimeEnvironment.getApplication());
        Host.waitFor(() -> errors.size() == 1, 10000);
        assertEquals(ErrorCode.MISMATCH_CALLBACK_TYPE, errors.get(0));
    }

    @Test
    public void aCachedResultIsReplayedWithoutExecutingTheRequest() throws Exception {
        server = SdkHost.start("user-cache", SdkHost.TOKEN);
        Answers answers = new Answers();
        List<RequestBuilder> executed = new ArrayList<>();
        Requester<Object> requester = new Requester<Object>(answers) {
            @Override
            protected void setup() {
                // The request set up here, together with the placement id, is the one whose cache
                // entry the final assertion looks up.
                request.setType("rates").setEnabled(true).setModifierIds(0);
            }

            @Override
            protected Object getResult() {
                return this;
            }

            @Override
            protected void execute(Context context, RequestBuilder request) {
                executed.add(request);
                // Instead of a network call, execute answers at once through the dispatcher and
                // records each request, so the test can count executions.
                dispatcher.dispatchSuccess(new CurrencyRate(2.5, "USD", "$", "Dollar", true));
            }

            @Override
            protected CallbackDispatcher createDispatcher() {
                return VirtualCurrencyRequester.create(answers).dispatcher;
            }
        };
        Application app = RuntimeEnvironment.getApplication();
        requester.withPlacementId("rates-1");
        requester.start(app);
        Host.waitFor(() -> answers.received.size() == 1, 10000);
        // The second start finds the cached result and replays it to the callback, so execute is
        // not called again.
        requester.start(app);
        Host.waitFor(() -> answers.received.size() == 2, 10000);
        assertEquals(1, executed.size());
        assertEquals(answers.received.get(0), answers.received.get(1));
        // The cache entry for the executed request holds the same CurrencyRate that both callbacks
        // received.
        assertEquals(answers.received.get(0), Sdk.getInstance().getCacheManager().getCached(executed.get(0)).getValue());
    }
}
