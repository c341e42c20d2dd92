/*
 * Checks, under Robolectric, what RequestBuilder puts into an interstitial request: a server from
 * SdkHost runs around each test, user data is set on DeviceInfo, the builder is given a type, a
 * placement, modifier ids and a transaction id, and the built request's URL and params are then
 * read back.
 */
package sdk.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adserver.AdServer;
import core.SdkHost;
import device.DeviceInfo;
import mediation.base.AdFormat;

@RunWith(RobolectricTestRunner.class)
public class RequestBuilderTest {
    private AdServer server;

    @Before
    public void setUp() throws Exception {
        // setUp starts a server for user id "user-req" before every test and tearDown stops it
        // afterwards, so no test inherits another's server.
        server = SdkHost.start("user-req", SdkHost.TOKEN);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void buildAppliesTheRegisteredModifiersInOrder() {
        DeviceInfo.setUserData("{\"age\":30}");
        RequestBuilder builder = new RequestBuilder().setType("interstitial").setPlacementId("p9")
                .setModifierIds(0, 2, 3, 4, 5, 6, 7, 8, 9);
        builder.putParam("TRANSACTION_ID", "41");
        AdRequest request = builder.build().getAdRequest();
        Uri url = Uri.parse(request.getUrl());
        // Because startsWith compares the prefix, the host, the port, the path from the type, and
        // then appid and uid must come before any other parameter.
        assertTrue(url.toString().startsWith("http://localhost:18766/interstitial?appid=11235&uid=user-req"));
        assertEquals("p9", url.getQueryParameter("placement_id"));
        // The test never sets a request id, so the URL must carry the one the builder itself
        // reports.
        assertEquals(builder.getRequestId(), url.getQueryParameter("request_id"));
        assertEquals("com.wallet.money", url.getQueryParameter("app_bundle_name"));
        assertEquals("interstitial", url.getQueryParameter("ad_format"));
        assertEquals(AdFormat.INTERSTITIAL, builder.getTyped("AD_FORMAT", AdFormat.class));
        // The TRANSACTION_ID put above must come back as the ltid parameter.
        assertEquals("41", url.getQueryParameter("ltid"));
        assertNull(url.getQueryParameter("currency_id"));
        assertTrue(url.getQueryParameterNames().contains("timestamp"));
        assertEquals("{\"age\":30}", request.getParams().get("X-User-Data"));
    }
}
