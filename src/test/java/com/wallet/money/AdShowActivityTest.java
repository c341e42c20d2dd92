/*
 * Opens AdShowActivity for the "freechest" source and checks three things: a single ad view titled
 * "Sponsored" fills its frame, the close button appears after a wait, and tapping that button
 * finishes the screen.
 */
package com.wallet.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdShowActivityTest {

    @Test
    public void showsTheFullScreenAdAndClosesByItsButton() {
        // Sets the app's initialized flag before the screen is built, because the test builds the
        // screen directly instead of going through the app's start.
        App.Companion.setInitialized(true);
        AdShowActivity page = Robolectric.buildActivity(AdShowActivity.class,
                new Intent().putExtra("from_type", "freechest")).setup().get();
        // Idling runs the work the screen posted during setup, and after it the ad view is
        // expected inside adParentFl.
        ShadowLooper.idleMainLooper();
        FrameLayout ad = page.findViewById(R.id.adParentFl);
        assertEquals(1, ad.getChildCount());
        assertEquals("Sponsored", ((TextView) ad.findViewById(R.id.adTitle)).getText().toString());
        // The close button is checked only after three seconds of looper time, so the screen's
        // delay before showing it must not be longer than that.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, page.findViewById(R.id.adCloseIv).getVisibility());
        page.findViewById(R.id.adCloseIv).performClick();
        assertTrue(page.isFinishing());
    }
}
