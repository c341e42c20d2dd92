/*
 * Exercises the singleton MediationCoordinator, which loads and shows interstitials, and
 * VideoAdRequest's waterfall selection. Each test runs against a freshly started local ad server
 * for user-1. requestAd returns a Future telling whether a fill came back, and writes a status
 * into the entry. server.requests records every path the SDK called, which lets each test count
 * network calls and see which ones were served from an earlier answer.
 */
package mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import adserver.AdServer;
import ads.VideoAdRequest;
import com.wallet.money.Host;
import core.SdkHost;
import mediation.base.AdFormat;
import mediation.model.AdEntry;
import requests.ShowRequest;
import sdk.request.RequestBuilder;

@RunWith(RobolectricTestRunner.class)
public class MediationCoordinatorTest {
    private AdServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = SdkHost.start("user-1", SdkHost.TOKEN);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Every test's server uses the same fixed port, so it is stopped after each test.
        server.stop();
    }

    /** An entry of a waterfall, as the SDK reads it from the ad server's answer. */
    private static AdEntry entry(String provider) {
        // The provider name is spliced into the JSON text without escaping, so it must not contain
        // quotes or backslashes.
        return new Gson().fromJson("{\"providerName\":\"" + provider + "\",\"placementId\":\"p1\"}", AdEntry.class);
    }

    @Test
    public void requestsAnInterstitialRecordsItsStatusReplaysItAndShowsIt() throws Exception {
        MediationCoordinator coordinator = MediationCoordinator.INSTANCE;
        // Later entries named fyber reuse the answer loaded for Fyber, so provider matching
        // ignores case, while availability also depends on the format.
        assertTrue(coordinator.isAvailable("Fyber", AdFormat.INTERSTITIAL));
        assertFalse(coordinator.isAvailable("fyber", AdFormat.BANNER));

        AdEntry entry = entry("Fyber");
        assertTrue(coordinator.requestAd(activity, entry).get(10, TimeUnit.SECONDS));
        // Status 0 marks a filled entry; the unknown provider below ends with -1.
        assertEquals(0, entry.getStatus());
        assertEquals(1, server.requests.size());
        // The query carries the app id and user id that SdkHost gave the SDK.
        assertTrue(server.requests.get(0).startsWith("/interstitial?appid=11235&uid=user-1"));

        // The loader's answer is replayed for the next entries, without a request, each to its own
        // entry even when both wait for the SDK's busy threads.
        CountDownLatch busy = new CountDownLatch(1);
        // Occupying every thread up to the pool maximum with tasks blocked on the latch keeps both
        // requests below waiting until the latch opens.
        for (int i = 0; i < ((ThreadPoolExecutor) core.Sdk.getExecutor()).getMaximumPoolSize(); i++) {
            core.Sdk.getExecutor().submit(() -> busy.await(10, TimeUnit.SECONDS));
        }
        AdEntry second = entry("fyber");
        AdEntry third = entry("fyber");
        Future<Boolean> secondLoaded = coordinator.requestAd(activity, second);
        Future<Boolean> thirdLoaded = coordinator.requestAd(activity, third);
        busy.countDown();
        // Both futures report true and the request count stays at 1, so each waiting entry got the
        // earlier answer.
        assertTrue(secondLoaded.get(10, TimeUnit.SECONDS) && thirdLoaded.get(10, TimeUnit.SECONDS));
        assertEquals(0, second.getStatus());
        assertEquals(0, third.getStatus());
        assertEquals(1, server.requests.size());

        // The ad is opened as an ACTION_VIEW intent whose URI contains /ad/.
        assertTrue(coordinator.showInterstitial(activity, new ShowRequest(entry)));
        Intent shown = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, shown.getAction());
        assertTrue(shown.getDataString().contains("/ad/"));

        AdEntry unknown = entry("nobody");
        assertFalse(coordinator.requestAd(activity, unknown).get(10, TimeUnit.SECONDS));
        assertFalse(coordinator.showInterstitial(activity, new ShowRequest(unknown)));
        // A failed request still writes -1 into its entry, and showing that entry returns false.
        assertEquals(-1, unknown.getStatus());
    }

    @Test
    public void startingMediationWithoutThirdPartyAdaptersYieldsFalse() throws Exception {
        MediationCoordinator.INSTANCE.startMediation(activity);
        // With no third-party adapters present, the start future completes with false.
        assertFalse(MediationCoordinator.INSTANCE.getStartFuture().get(10, TimeUnit.SECONDS));
    }

    @Test
    public void theWaterfallPicksTheFirstFilledEntryAndTracksAFillOffThePreferredOne() throws Exception {
        AdEntry empty = entry("fyber");
        AdEntry filled = entry("fyber");
        filled.getExtras().putParam("PROVIDER_STATUS", 0);
        // The null slot and the empty entry are passed over. Only the last entry carries
        // PROVIDER_STATUS 0, so it is selected even though the preferred index points at the empty
        // one.
        VideoAdRequest waterfall = new VideoAdRequest(new RequestBuilder().setPlacementId("p1"), Arrays.asList(null, empty, filled));
        waterfall.setPreferredIndex(1);
        assertEquals(filled, waterfall.getSelectedAd());
        assertEquals(AdFormat.REWARDED_VIDEO, waterfall.getAdapter().getAdFormat());
        // The tracking event is sent asynchronously, so the test polls for up to ten seconds.
        Host.waitFor(() -> !server.requests.isEmpty(), 10000);
        String event = server.requests.get(0);
        // Selecting an entry other than the preferred one sends one ValidationFill tracking call
        // for a rewarded show.
        assertTrue(event, event.startsWith("/video_tracking?") && event.contains("event=ValidationFill")
                && event.contains("interaction=show") && event.contains("ad_format=rewarded"));
        // Asking again returns the same entry without another tracking request.
        assertEquals(filled, waterfall.getSelectedAd());
        assertEquals(1, server.requests.size());

        // A waterfall with no filled entry selects null.
        assertNull(new VideoAdRequest(new RequestBuilder(), Arrays.asList(empty)).getSelectedAd());
    }
}
