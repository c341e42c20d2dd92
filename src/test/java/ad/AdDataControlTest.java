/*
 * Robolectric test of AdDataControl filling a frame with a native ad. It loads, idles the main
 * looper so queued work runs, and checks the first network's title, call to action, visible
 * container and single ad-choices child. It then clicks to reload, removes that network's
 * placement to reach the next network's ad, and checks that recycle empties the frame.
 */
package ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wallet.money.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import adcore.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class AdDataControlTest {
    /**
     * Read per test instance before the test body runs; tearDown puts it back because the test
     * removes this entry from the shared static map.
     */
    private final String saved = AdConfig.facebookPlacements.get("NATIVE_MEDIUM_COOLDOWN");

    @After
    public void tearDown() {
        AdConfig.facebookPlacements.put("NATIVE_MEDIUM_COOLDOWN", saved);
    }

    private static String text(FrameLayout frame, int id) {
        return ((TextView) frame.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheFirstNetworksAdAndTheNextNetworkWhereTheFirstHasNoUnit() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        AdDataControl control = new AdDataControl().setPlacement("NATIVE_MEDIUM_COOLDOWN").setAutoRefresh(true);
        control.loadInto(frame);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, frame.getChildCount());
        assertEquals("Sponsored", text(frame, R.id.adTitle));
        assertEquals("Learn more", text(frame, R.id.adCta));
        assertEquals(View.VISIBLE, frame.findViewById(R.id.adContainer).getVisibility());
        assertEquals(1, ((FrameLayout) frame.findViewById(R.id.adChoices)).getChildCount());

        // A click loads a fresh ad in its place.
        frame.findViewById(R.id.adTitle).performClick();
        // The old ad leaves the frame at once on the click, and the replacement arrives only after
        // the looper idles.
        assertEquals(0, frame.getChildCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Sponsored", text(frame, R.id.adTitle));

        AdConfig.facebookPlacements.remove("NATIVE_MEDIUM_COOLDOWN");
        control.loadInto(frame);
        shadowOf(Looper.getMainLooper()).idle();
        // With the placement gone, the same control shows the next network's ad, told apart by its
        // different title and call to action.
        assertEquals("Sponsored app", text(frame, R.id.adTitle));
        assertEquals("Install", text(frame, R.id.adCta));

        control.recycle();
        assertEquals(0, frame.getChildCount());
        // After recycle no ad view is left to find, so the lookup returns null.
        assertTrue(frame.findViewById(R.id.adTitle) == null);
    }
}
