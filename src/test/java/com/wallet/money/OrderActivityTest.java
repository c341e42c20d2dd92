/*
 * Checks the balance screen and the gift-history screen against orders written into the server's
 * user record before either screen opens. setUp seeds a credit of 1200 and two orders, one with
 * status 1 and one with status 0. Each test waits for the list adapter to fill from the server
 * before it reads any rows.
 */
package com.wallet.money;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {
    private GameServer server;

    @Before
    public void setUp() throws Exception {
        Host.installCertificate();
        server = Host.startServer();
        Host.startApp(new Intent());
        // Edits the one user that the start created; the screens fetch this record after setUp, so
        // they see the seeded values.
        JsonObject user = server.users.values().iterator().next();
        user.addProperty("credit", 1200);
        user.add("orders", JsonParser.parseString("["
                + "{\"time\":1700000000,\"amount\":5,\"provider\":\"Amazon\",\"type\":\"Gift Card\",\"currency\":\"$\",\"status\":1},"
                + "{\"time\":1700100000,\"amount\":2.5,\"provider\":\"PayPal\",\"type\":\"Cash\",\"currency\":\"$\",\"status\":0}]")
                .getAsJsonArray());
    }

    @After
    public void tearDown() throws Exception {
        Host.stop(server);
    }

    /**
     * Waits for the adapter to hold items, then measures and lays out the list at 480 by 800 so
     * that its child views exist; getChildAt returns null before a layout pass.
     */
    private static RecyclerView list(OrderActivity screen) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.ordersRv);
        Host.waitFor(() -> list.getAdapter().getItemCount() > 0, 10000);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void balanceListsEveryOrderAndMyGiftsTheDeliveredOnes() throws Exception {
        OrderActivity balance = Robolectric.buildActivity(OrderActivity.class).setup().get();
        RecyclerView orders = list(balance);
        assertEquals(2, orders.getAdapter().getItemCount());
        assertEquals("1200", ((TextView) balance.findViewById(R.id.coinsTv)).getText().toString());
        // Row 1 is the second order: provider, type and currency-plus-amount are joined by spaces,
        // and status 0 reads as processing.
        assertEquals("PayPal Cash $2.5",
                ((TextView) orders.getChildAt(1).findViewById(R.id.myGiftsGiftTv)).getText().toString());
        assertEquals(balance.getString(R.string.redeem_status_processing),
                ((TextView) orders.getChildAt(1).findViewById(R.id.myGiftsStatusTv)).getText().toString());

        MyGiftsActivity gifts = Robolectric.buildActivity(MyGiftsActivity.class).setup().get();
        RecyclerView delivered = list(gifts);
        // Only the order with status 1 appears among the gifts, so this list holds one row.
        assertEquals(1, delivered.getAdapter().getItemCount());
        assertEquals("Amazon Gift Card $5",
                ((TextView) delivered.getChildAt(0).findViewById(R.id.myGiftsGiftTv)).getText().toString());
    }
}
