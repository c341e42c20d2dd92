/*
 * Binds three trends through TrendAdapter's own view holders and reads the bound rows. The same
 * game-gift object is set on every game field of the user info before binding, so no game field is
 * null when a row is built. A top-reward row shows "Top Reward - " plus the game's title and its
 * coins. A redeem row joins the currency, amount, provider and type. A trend with no fields set
 * keeps its coin view invisible. The last check binds a named trend and then the empty one into
 * the same holder, the way a recycled row is reused.
 */
package com.wallet.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import app.login.AppData;
import app.net.request.GiftsInfoData;
import app.net.request.Trend;

@RunWith(RobolectricTestRunner.class)
public class TrendAdapterTest {
    /**
     * Uses view type 0 and inflates a new holder on every call, so a row bound here never carries
     * state over from an earlier call.
     */
    private static View bind(TrendAdapter adapter, FrameLayout parent, int position) {
        TrendAdapter.DynamicViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsNameTheGameOrTheGiftAndAnUnnamedTrendIsAPlaceholder() {
        GiftsInfoData user = new GiftsInfoData();
        GiftsInfoData.GameGift chances = new GiftsInfoData.GameGift();
        user.setLucky_spin(chances);
        user.setFire_finger(chances);
        user.setFruit_slot(chances);
        user.setSpace_adventure(chances);
        user.setTexas_holdem(chances);
        user.setHundred_m_racing(chances);
        user.setSushi_go(chances);
        AppData.setUserInfo(user);

        Trend top = new Trend();
        top.setName("Ann");
        top.setTime(1.7e9);
        top.setType("top_reward");
        top.setTop_reward(new Trend.GameReward());
        top.getTop_reward().setGame("lucky_spin");
        top.getTop_reward().setCoins(50);
        Trend redeem = new Trend();
        redeem.setName("Bob");
        redeem.setTime(1.7e9);
        redeem.setType("redeem");
        redeem.setRedeem(new Trend.Redeem());
        redeem.getRedeem().setProvider("Amazon");
        redeem.getRedeem().setCurrency("$");
        redeem.getRedeem().setAmount(5f);
        redeem.getRedeem().setType("Gift Card");
        Trend unnamed = new Trend();

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        // Arrays.asList is fixed-size, so it is copied into an ArrayList to give the adapter a
        // list that can grow. The click callback only returns null.
        TrendAdapter adapter = new TrendAdapter(new ArrayList<>(Arrays.asList(top, redeem, unnamed)), trend -> null);
        View row = bind(adapter, parent, 0);
        assertEquals("Top Reward - Lucky Spin", text(row, R.id.gameNameTv));
        assertEquals("50", text(row, R.id.creditTv));
        row = bind(adapter, parent, 1);
        // The amount 5f is turned into text as "5.0", which gives "$5.0" followed by the provider
        // and the type.
        assertEquals("$5.0 Amazon Gift Card", text(row, R.id.gameNameTv));
        assertEquals(View.VISIBLE, row.findViewById(R.id.coinTv).getVisibility());
        row = bind(adapter, parent, 2);
        assertEquals(View.INVISIBLE, row.findViewById(R.id.coinTv).getVisibility());

        // A row recycled from a named trend keeps none of its texts or its click.
        TrendAdapter.DynamicViewHolder recycled = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(recycled, 0);
        adapter.onBindViewHolder(recycled, 2);
        // The three texts are joined so that one assertion proves all of them were cleared by the
        // bind of the empty trend.
        assertEquals("", text(recycled.itemView, R.id.nameTv) + text(recycled.itemView, R.id.gameNameTv) + text(recycled.itemView, R.id.timeTv));
        // performClick returns false when the view has no click listener, so this proves the named
        // trend's click was removed.
        assertFalse(recycled.itemView.performClick());
    }
}
