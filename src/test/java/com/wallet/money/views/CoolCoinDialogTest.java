/*
 * Drives the coin reward dialog on a bare Robolectric activity, with a user credit of 150 and one
 * configured share task. The free-chest test shows the balance as credit minus award, lets it rise
 * to the full credit after the collect click, then expects the dialog to close and AdShowActivity
 * to open tagged freechest. The reward-video test checks that a caller's runnable takes the ad
 * page's place. It also checks that the share row is hidden or opens the invite screen, depending
 * on the user's shared count.
 */
package com.wallet.money.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.wallet.money.AdShowActivity;
import com.wallet.money.FriendsInvitedNewActivity;
import com.wallet.money.R;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import ads.mediation.AdConfig;
import app.login.AppData;
import app.net.request.ConfData;
import app.net.request.GiftsInfoData;

@RunWith(RobolectricTestRunner.class)
public class CoolCoinDialogTest {
    private Activity activity;

    /**
     * User info and config live as static state in AppData, so every test resets them here before
     * any dialog reads them.
     */
    @Before
    public void setUp() {
        GiftsInfoData user = new GiftsInfoData();
        user.setCredit(150);
        AppData.setUserInfo(user);
        ConfData config = new ConfData();
        config.setShare_tasks(Collections.singletonList(new ConfData.ShareTask()));
        AppData.setConfig(config);
        // With placement keys cleared, the first test expects no interstitial, so collecting falls
        // through to opening AdShowActivity.
        AdConfig.placementKeys = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Reads the current text of a TextView in the dialog, failing with a cast error if the id
     * names another kind of view.
     */
    private static String text(CoolCoinDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void collectingFliesTheCoinsThenOpensTheAdPageWhenNoInterstitialIsLoaded() {
        CoolCoinDialog dialog = new CoolCoinDialog(CoolCoinDialog.Companion.getFreeChestType(), 50, activity, null);
        dialog.show();
        assertEquals("50", text(dialog, R.id.freeCoinCountTv));
        // Before collecting, coinsTv shows the credit minus the award: 150 - 50 = 100.
        assertEquals("100", text(dialog, R.id.coinsTv));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.shareLl).getVisibility());

        dialog.findViewById(R.id.coolTv).performClick();
        // The coin animation runs on the main looper. One second of looper time brings the balance
        // to 150, and one more second is needed before the ad page starts and the dialog is
        // dismissed.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("150", text(dialog, R.id.coinsTv));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent adPage = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdShowActivity.class.getName(), adPage.getComponent().getClassName());
        assertEquals("freechest", adPage.getStringExtra("from_type"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aCallersClickTakesThePlaceOfTheAdAndTheShareRowOpensTheInviteScreen() {
        int[] clicked = new int[1];
        CoolCoinDialog dialog = new CoolCoinDialog(CoolCoinDialog.Companion.getRewardVideoType(), 30, activity,
                () -> clicked[0]++);
        dialog.show();
        // For the reward video type, coinsTv shows the full credit of 150 at once, not 150 - 30.
        assertEquals("150", text(dialog, R.id.coinsTv));
        dialog.findViewById(R.id.coolTv).performClick();
        // Two seconds cover both stages. The runnable runs exactly once, the dialog closes and no
        // activity is started.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(1, clicked[0]);
        assertFalse(dialog.isShowing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // A shared count of 1, against the one share task set in setUp, hides the share row; a
        // fresh GiftsInfoData shows it again.
        GiftsInfoData shared = new GiftsInfoData();
        shared.setShared(1);
        AppData.setUserInfo(shared);
        CoolCoinDialog allShared = new CoolCoinDialog(CoolCoinDialog.Companion.getRewardVideoType(), 30, activity, null);
        allShared.show();
        assertEquals(View.GONE, allShared.findViewById(R.id.shareLl).getVisibility());
        AppData.setUserInfo(new GiftsInfoData());
        CoolCoinDialog withShare = new CoolCoinDialog(CoolCoinDialog.Companion.getRewardVideoType(), 30, activity, null);
        withShare.show();
        // Clicking the share row opens FriendsInvitedNewActivity and dismisses the dialog.
        withShare.findViewById(R.id.shareLl).performClick();
        assertEquals(FriendsInvitedNewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!withShare.isShowing());
    }
}
