/*
 * Checks that the notification receiver starts an activity for only one of two ACTION values. A
 * RATING_REWARD intent with ACTION 11 starts nothing. The same type with ACTION 10 starts
 * StartPageActivity, carrying the reward rate type in EXTRA_RATE_TYPE.
 */
package com.wallet.money.upush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.wallet.money.Const;
import com.wallet.money.StartPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FireBaseNotifBroadcastTest {
    @Test
    public void aClickedPushOpensTheStartPageWithItsRatingTypeAndADismissedOneNothing() {
        Application app = RuntimeEnvironment.getApplication();
        FireBaseNotifBroadcast receiver = new FireBaseNotifBroadcast();
        receiver.onReceive(app, new Intent().putExtra("TYPE", "RATING_REWARD").putExtra("ACTION", 11));
        // getNextStartedActivity removes what it returns, so null here shows the ACTION 11
        // broadcast started nothing, and the next call can only see what the ACTION 10 broadcast
        // started.
        assertNull(shadowOf(app).getNextStartedActivity());

        receiver.onReceive(app, new Intent().putExtra("TYPE", "RATING_REWARD").putExtra("ACTION", 10));
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(StartPageActivity.class.getName(), start.getComponent().getClassName());
        // The expected value is read from Const at runtime, so this assertion follows whatever
        // reward rate type Const holds.
        assertEquals(Const.Companion.getRateTypeReward(), start.getStringExtra("EXTRA_RATE_TYPE"));
    }
}
