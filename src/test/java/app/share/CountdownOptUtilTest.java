/*
 * Checks that CountdownOptUtil writes the time left into a TextView, drops the hours field when
 * asked and stops on recycle. Robolectric's main looper runs paused, so each test calls start and
 * then moves the looper clock forward with ShadowLooper. Every tick that falls due then runs
 * without any real waiting.
 */
package app.share;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CountdownOptUtilTest {

   @Test
   public void showsTimeLeftAndHidesWhenDone() {
      TextView view = new TextView(RuntimeEnvironment.getApplication());
      view.setVisibility(View.GONE);
      // 3_665_000 ms is 3600 + 60 + 5 seconds, which gives the expected "01:01:05".
      CountdownOptUtil countdown = new CountdownOptUtil(view, 3_665_000L, false);
      countdown.start();
      // Idling runs the first tick, and that tick makes the view visible even though it started as
      // GONE.
      ShadowLooper.idleMainLooper();
      assertEquals(View.VISIBLE, view.getVisibility());
      assertEquals("01:01:05", view.getText().toString());

      ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
      // Ten seconds of looper time take 01:01:05 down to 01:00:55.
      assertEquals("01:00:55", view.getText().toString());

      // Two hours run past the single hour that is left, so the view returns to GONE.
      ShadowLooper.idleMainLooper(2, TimeUnit.HOURS);
      assertEquals(View.GONE, view.getVisibility());
   }

   @Test
   public void hideHoursShowsMinutesAndSeconds() {
      TextView view = new TextView(RuntimeEnvironment.getApplication());
      // With hours hidden, 65_000 ms is 1 minute 5 seconds and shows as "01:05".
      new CountdownOptUtil(view, 65_000L, true).start();
      ShadowLooper.idleMainLooper();
      assertEquals("01:05", view.getText().toString());
   }

   @Test
   public void recycleStopsTheCountdown() {
      TextView view = new TextView(RuntimeEnvironment.getApplication());
      CountdownOptUtil countdown = new CountdownOptUtil(view, 65_000L, true);
      countdown.start();
      ShadowLooper.idleMainLooper();
      countdown.recycle();
      // If ticks still ran after recycle, these ten seconds would show "00:55" instead of the
      // unchanged "01:05".
      ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
      assertEquals("01:05", view.getText().toString());
   }
}
