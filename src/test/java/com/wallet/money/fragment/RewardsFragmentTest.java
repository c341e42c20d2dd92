/*
 * Tests the rewards page in HomeActivity against the local game server. The page loads the gifts
 * for the default country. A gift tap opens RedeemGiftActivity with the gift's country, id,
 * amount, credit and currency as extras. The country picker is a popup that filters by the typed
 * text, closes when a country is picked or when the pager moves away, and leaves the page
 * reloading gifts for the chosen country.
 */
package com.wallet.money.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wallet.money.Host;
import com.wallet.money.R;
import com.wallet.money.RedeemGiftActivity;
import com.wallet.money.HomeActivity;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class RewardsFragmentTest {
    /**
     * Assigned in the test and destroyed in tearDown.
     */
    private org.robolectric.android.controller.ActivityController<HomeActivity> home;
    private GameServer server;

    @Before
    public void setUp() throws Exception {
        Host.installCertificate();
        server = Host.startServer();
    }

    @After
    public void tearDown() throws Exception {
        home.destroy();
        Host.stop(server);
    }

    /**
     * Measures exactly 480 by 800 and lays out at that size, so a RecyclerView creates child rows
     * that getChildAt can return.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    @Test
    public void loadsTheCountriesAndGiftsPicksACountryAndOpensAGift() throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class, Host.startApp(new Intent())).setup();
        HomeActivity host = home.get();
        host.scrollPosition(1);
        Host.waitFor(() -> Host.page(host, RewardsFragment.class) != null, 5000);
        View page = Host.page(host, RewardsFragment.class).getView();
        RecyclerView gifts = page.findViewById(R.id.rewardRv);
        Host.waitFor(() -> gifts.getAdapter().getItemCount() == 2, 10000);
        assertEquals("United States", ((TextView) page.findViewById(R.id.countryNameTv)).getText().toString());
        // Laid out only after the two gifts have arrived, so the first row is bound.
        layout(page);
        View amazon = gifts.getChildAt(0);
        assertEquals("Amazon", ((TextView) amazon.findViewById(R.id.providerTv)).getText().toString());

        ((android.view.ViewGroup) amazon.findViewById(R.id.giftsLl)).getChildAt(0).performClick();
        Intent redeem = shadowOf(host).getNextStartedActivity();
        assertEquals(RedeemGiftActivity.class.getName(), redeem.getComponent().getClassName());
        assertEquals("us", redeem.getStringExtra("country_code"));
        assertEquals(1, redeem.getIntExtra("id", 0));
        assertEquals(5f, redeem.getFloatExtra("amount", 0f), 0f);
        assertEquals(5000, redeem.getIntExtra("credit", 0));
        assertEquals("$", redeem.getStringExtra("currency"));

        page.findViewById(R.id.countryFl).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.searchFl).getVisibility());
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ((EditText) page.findViewById(R.id.searchCountryEt)).setText("g");
        RecyclerView countries = popup.getContentView().findViewById(R.id.countryRv);
        Host.waitFor(() -> countries.getAdapter().getItemCount() == 2, 5000);
        layout(countries);
        assertEquals("Germany", ((TextView) countries.getChildAt(0)).getText().toString());
        countries.getChildAt(0).performClick();
        // Picking a country closes the popup, and a second tap reopens it.
        assertTrue(!popup.isShowing());
        page.findViewById(R.id.countryFl).performClick();
        assertTrue(popup.isShowing());
        host.scrollPosition(2);
        // Moving the pager to page 2 closes the open popup.
        assertTrue(!popup.isShowing());
        // The gift list reloads to the one gift for the chosen country, and the country name
        // follows.
        Host.waitFor(() -> gifts.getAdapter().getItemCount() == 1
                && "Germany".equals(((TextView) page.findViewById(R.id.countryNameTv)).getText().toString()), 10000);
    }
}
