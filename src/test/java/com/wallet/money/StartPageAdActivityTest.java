/*
 * Checks the resume check that opens the full-screen ad page, and then the ad page itself. Around
 * each pause and resume of an ordinary screen, the test backdates the stored pause time. A gap of
 * 30 seconds starts nothing, and a gap of 61 seconds starts StartPageAdActivity. The ad page is
 * then built on its own, its ad view is expected in the container, and the close button finishes
 * it.
 */
package com.wallet.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.login.AppData;

@RunWith(RobolectricTestRunner.class)
public class StartPageAdActivityTest {

    @Test
    public void aReturnAfterMoreThanAMinuteInTheBackgroundShowsTheAdPage() {
        App.Companion.setInitialized(true);
        ActivityController<FriendsInvitedNewActivity> screen = Robolectric.buildActivity(FriendsInvitedNewActivity.class).setup();
        screen.pause();
        // The time is written after pause(), so any time that pause() itself stores is replaced by
        // this backdated one before resume() compares it with the current time.
        AppData.setLastPauseTime(System.currentTimeMillis() - 30_000);
        screen.resume();
        assertNull(shadowOf(screen.get()).getNextStartedActivity());

        screen.pause();
        AppData.setLastPauseTime(System.currentTimeMillis() - 61_000);
        screen.resume();
        assertEquals(StartPageAdActivity.class.getName(),
                shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());

        StartPageAdActivity adPage = Robolectric.buildActivity(StartPageAdActivity.class).setup().get();
        // Runs the work posted to the main thread, so the ad view is attached before the
        // container's child count is read.
        ShadowLooper.idleMainLooper();
        assertEquals(1, ((FrameLayout) adPage.findViewById(R.id.adFl)).getChildCount());
        adPage.findViewById(R.id.close).performClick();
        assertTrue(adPage.isFinishing());
    }
}
