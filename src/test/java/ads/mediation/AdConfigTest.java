/*
 * Robolectric test of the interstitial waterfall in ads.mediation.AdConfig. A global listener
 * records open and close events by network name, InterstitialAdHelper.load fills the networks once
 * the main looper idles, and successive showAny calls are checked for which network each one
 * shows.
 */
package ads.mediation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ads.InterstitialAdHelper;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {

    @Test
    public void showsTheFirstLoadedNetworkAndNothingUntilOneLoads() {
        List<String> events = new ArrayList<>();
        // Only opens and closes are recorded, as "opened" or "closed" plus the adapter's name, so
        // the asserts check membership rather than order.
        AdConfig.setGlobalListener(new AdAdapterListener() {
            @Override
            public void onAdLoaded(AdAdapter ad) {
            }

            @Override
            public void onAdFailed(AdAdapter ad) {
            }

            @Override
            public void onAdOpened(AdAdapter ad) {
                events.add("opened " + ad.getName());
            }

            @Override
            public void onAdClicked(AdAdapter ad) {
            }

            @Override
            public void onAdClosed(AdAdapter ad) {
                events.add("closed " + ad.getName());
            }
        });
        InterstitialAdHelper.load();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdConfig.isAnyLoaded());
        assertTrue(AdConfig.showAny());
        // Both events land during showAny itself, since the list is checked right after it with no
        // idle in between.
        assertTrue(events.toString(), events.contains("opened admob") && events.contains("closed admob"));
        assertFalse(events.toString().contains("facebook"));

        // The AdMob ad is used up and loads again: the next one shown is Facebook's.
        events.clear();
        assertTrue(AdConfig.showAny());
        assertTrue(events.toString(), events.contains("opened facebook"));

        // Until a new ad loads there is nothing to show, and the caller opens its own ad page.
        assertFalse(AdConfig.isAnyLoaded());
        assertFalse(AdConfig.showAny());
        // Idling lets the reload queued after the shows finish, after which an ad is loaded again.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdConfig.isAnyLoaded());
    }
}
