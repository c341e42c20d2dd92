/*
 * Tests the public trends feed in HomeActivity, which the local game server's trend list supplies.
 * setUp adds two trends before the app starts, opens pager page 2, and waits until the feed has
 * two items and two laid-out rows. It then drops any screens started so far. The tests add trends
 * while the feed runs to check newest-first order, pull-to-refresh, the timeout once the server is
 * gone, polling that stops after a pause, and where a tapped row leads.
 */
package com.wallet.money.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wallet.money.HomeActivity;
import com.wallet.money.Host;
import com.wallet.money.LuckySpinGameActivity;
import com.wallet.money.R;
import com.wallet.money.SlotFruitActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class PublicFragmentTest {
    private GameServer server;
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        Host.installCertificate();
        server = Host.startServer();
        addTrend("Bob", "top_reward", "game", "lucky_spin", 50);
        addTrend("Ann", "huge_reward", "game", "fruit_slot", 100);
        controller = Robolectric.buildActivity(HomeActivity.class, Host.startApp(new Intent())).setup();
        home = controller.get();
        home.scrollPosition(2);
        Host.waitFor(() -> Host.page(home, PublicFragment.class) != null, 5000);
        list = Host.page(home, PublicFragment.class).getView().findViewById(R.id.dynamicRv);
        Host.waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2, 10000);
        shadowOf(home).clearNextStartedActivities();
    }

    @After
    public void tearDown() throws Exception {
        controller.destroy();
        Host.stop(server);
    }

    /** A trend as the server records it, newer than those before it. */
    private void addTrend(String name, String type, String key, String value, int coins) {
        JsonObject part = new JsonObject();
        part.addProperty(key, value);
        part.addProperty("coins", coins);
        JsonObject trend = new JsonObject();
        trend.addProperty("name", name);
        // Time is now in seconds plus the number of trends already stored. For example, the third
        // trend added gets 2 more seconds than now, which makes every later trend strictly newer.
        trend.addProperty("time", System.currentTimeMillis() / 1000.0 + server.trends.size());
        trend.addProperty("coins", coins);
        trend.addProperty("cnty", "");
        trend.addProperty("type", type);
        trend.add(type, part);
        // Added under the list's own lock, so the add never overlaps other code that locks the
        // same list.
        synchronized (server.trends) {
            server.trends.add(trend);
        }
    }

    /** Runs the screen for the given real time. */
    private static void idle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        Host.waitFor(() -> System.currentTimeMillis() > end, ms + 1000);
    }

    private String name(int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.nameTv)).getText().toString();
    }

    @Test
    public void theFeedLoadsNewestFirstRefreshesAndTimesOut() throws Exception {
        // The trend added second has the later time, so it sits on top.
        assertEquals("Ann", name(0));
        assertEquals("Bob", name(1));
        SwipeRefreshLayout refresh = Host.page(home, PublicFragment.class).getView().findViewById(R.id.dynamicRl);
        // The support library keeps the refresh listener in the private field mListener. Reading
        // it by reflection lets the test fire a refresh as a pull would.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener pull = (SwipeRefreshLayout.OnRefreshListener) listener.get(refresh);

        // Paused first, since the next test shows that polling stops after a pause, so the new
        // trend can only arrive through the refresh.
        controller.pause();
        addTrend("Cid", "redeem", "provider", "Amazon", 5000);
        pull.onRefresh();
        Host.waitFor(() -> list.getAdapter().getItemCount() == 3, 10000);

        Host.stop(server);
        server = null;
        pull.onRefresh();
        // With the server stopped, the refresh must end in the time_out toast within 8 seconds.
        Host.waitFor(() -> home.getString(R.string.time_out).equals(ShadowToast.getTextOfLatestToast()), 8000);
    }

    @Test
    public void newerTrendsArePolledWhileShownAndNotAfterAPause() throws Exception {
        addTrend("Cid", "top_reward", "game", "lucky_spin", 10);
        // While the page is shown, the newer trend is polled in and lands on row 0.
        Host.waitFor(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3 && "Cid".equals(name(0)), 10000);

        controller.pause();
        idle(1500);
        addTrend("Dee", "top_reward", "game", "lucky_spin", 10);
        idle(2500);
        // The trend added during the pause never arrives, even 2.5 seconds later.
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void aTappedTrendOpensItsGameOrTheRewardsTab() throws Exception {
        // Row 1 holds the older lucky_spin trend, which opens its game straight away.
        list.getChildAt(1).performClick();
        assertEquals(LuckySpinGameActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // A video-gated game plays the loaded video first; its close opens the game.
        Host.waitFor(() -> com.ad.video.UnitIdRecord.Companion.isPreLoadFinish("video"), 5000);
        list.getChildAt(0).performClick();
        // The fruit_slot game starts only after the video closes, so the test waits for the start
        // instead of reading it at once.
        Host.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null, 5000);
        assertEquals(SlotFruitActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        addTrend("Cid", "redeem", "provider", "Amazon", 5000);
        Host.waitFor(() -> list.getChildCount() == 3 && "Cid".equals(name(0)), 10000);
        ConnectivityManager network = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network, a tap on the redeem row shows a dialog instead of switching
        // tabs.
        shadowOf(network).setActiveNetworkInfo(null);
        list.getChildAt(0).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(network).setActiveNetworkInfo(online);
        list.getChildAt(0).performClick();
        // Once the network is back, the same tap moves the pager to index 1.
        assertEquals(1, ((ViewPager) home.findViewById(R.id.viewPager)).getCurrentItem());
    }
}
