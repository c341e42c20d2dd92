/*
 * Plays each game screen end to end against a local GameServer, with native graphics so that
 * drawing and touch on the scratch card behave as on a device. setUp starts the server and the app
 * and builds a plain home activity, and games are launched from it through GameRegistry as the app
 * does. Every game screen is kept in screens so that tearDown destroys it before the server stops.
 * drawAlways fixes the server's draws and can hold them until a latch opens. The checks read both
 * the server's user record and the app's AppData.
 */
package com.wallet.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.ad.video.AdPlacements;
import com.ad.video.VideoAdLoader;
import com.wallet.money.views.CoolCoinDialog;
import com.wallet.money.views.ScratchView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import analytics.GameRegistry;
import app.login.AppData;
import gameserver.GameServer;

/** The game screens draw for real, as the scratch card's cover must be cleared by the finger. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GamesTest {
    private GameServer server;
    /**
     * start fills this list so that tearDown can destroy every screen the test opened.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * A plain Activity that games launch from. open reads back the intents it records.
     */
    private Activity home;

    @Before
    public void setUp() throws Exception {
        Host.installCertificate();
        server = Host.startServer();
        Host.startApp(new Intent());
        // Built and fully set up before any game opens, so launch has a live context to start
        // from.
        home = Robolectric.buildActivity(Activity.class).setup().get();
        // The games are opened from Home, whose offer walls have started their networks.
        offerwall.OfferWallUtil.createFirstOfferWall(home).preload();
    }

    @After
    public void tearDown() throws Exception {
        // Destroyed screens stop what they run in the background, such as a scratch card's polling.
        screens.forEach(ActivityController::destroy);
        Host.stop(server);
    }

    /** The server draws draw for every spin, fruit and scratch credit, once ready is counted down. */
    private void drawAlways(int draw, CountDownLatch ready) {
        // Every nextInt call returns draw, whatever its bound, once ready is open. A latch with a
        // count of zero never blocks.
        server.random = new Random() {
            @Override
            public int nextInt(int bound) {
                try {
                    // Blocks the calling thread until ready reaches zero. An interruption fails
                    // the test.
                    ready.await();
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                return draw;
            }
        };
    }

    /** Opens a game as the app does, through the game registry. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(String game) {
        // Under Robolectric, launch only records the started intent on home. open then reads that
        // intent back and builds the named class with it, so the game receives the same extras it
        // gets in the app.
        GameRegistry.INSTANCE.getGAMES().get(game).launch(home);
        Intent intent = shadowOf(home).getNextStartedActivity();
        try {
            // The cast trusts the caller's T to match the class the registry launched. If they
            // differ, the error appears as a ClassCastException where the result is assigned.
            return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup takes the screen through create, start and resume, so its views and the work it
        // starts are live before the test clicks anything.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    private JsonObject user() {
        // Reads the first user in the server's map. The tests expect this to be the single account
        // the app's start created.
        return server.users.values().iterator().next();
    }

    private static void later(long seconds) {
        // Moves the main looper's clock forward by the given number of seconds and runs everything
        // that falls due.
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    @Test
    public void aSpinLandsOnTheServersAwardAndPaysIt() throws Exception {
        // Draw 2 with a latch that is already open, so the server answers at once with award 2.
        drawAlways(2, new CountDownLatch(0));
        LuckySpinGameActivity spin = open("lucky_spin");
        spin.findViewById(R.id.playIv).performClick();
        // The spin counts once the server's record shows 4 chances left.
        Host.waitFor(() -> user().getAsJsonObject("lucky_spin").get("left").getAsInt() == 4, 5000);
        Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CoolCoinDialog, 10000);
        assertEquals(50, user().get("credit").getAsInt());
        // At 30 degrees per award slot, award 2 rests at 360 - 60 = 300 degrees.
        assertEquals(360 - 2 * 30, spin.findViewById(R.id.turnTableView).getRotation(), 0.01);
        // The app holds the new credit and chances before the coin dialog counts up from the old credit.
        assertEquals(50, AppData.getUserInfo().getCredit());
        assertEquals(4, AppData.getUserInfo().getLucky_spin().getLeft());
        assertEquals("0", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.coinsTv)).getText().toString());
    }

    @Test
    public void aFireFingerRoundPaysEachTap() throws Exception {
        FingerFireActivity finger = open("fire_finger");
        finger.findViewById(R.id.startTv).performClick();
        // Waits out the start of the round before tapping. The second wait, after the taps, lets
        // the round end.
        later(6);
        for (int i = 0; i < 3; i++) {
            finger.findViewById(R.id.tapTv).performClick();
        }
        later(6);
        // Three taps earn 3 credits on the server, one for each tap, and use up one chance.
        Host.waitFor(() -> user().get("credit").getAsInt() == 3, 5000);
        assertTrue(ShadowDialog.getLatestDialog() instanceof CoolCoinDialog);
        assertEquals(4, user().getAsJsonObject("fire_finger").get("left").getAsInt());
    }

    @Test
    public void threeAlikeFruitsPayAndAVideoDoublesThemOnce() throws Exception {
        // Draw 0 on every reel gives three identical fruits, and the server pays 100 for them.
        drawAlways(0, new CountDownLatch(0));
        SlotFruitActivity slot = open("fruit_slot");
        slot.findViewById(R.id.startTv).performClick();
        Host.waitFor(() -> user().get("credit").getAsInt() == 100, 5000);
        // Five seconds let the reels stop and the coin dialog for the win appear.
        later(5);
        CoolCoinDialog won = (CoolCoinDialog) ShadowDialog.getLatestDialog();

        // A reward video is preloaded and waited for, so one is ready when doubleReward is
        // pressed.
        VideoAdLoader.preload(slot, AdPlacements.INSTANCE.getVideoPlacementId());
        Host.waitFor(() -> RewardVideoAd.isAdReady(AdPlacements.INSTANCE.getVideoPlacementId()), 5000);
        won.findViewById(R.id.doubleReward).performClick();
        // Doubling adds another 100 on the server, for 200 in total.
        Host.waitFor(() -> user().get("credit").getAsInt() == 200, 5000);
        // The test waits for a new coin dialog, distinct from won, that shows the doubled win.
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != won && ShadowDialog.getLatestDialog() instanceof CoolCoinDialog, 5000);
    }

    /**
     * Sends one down, move and up gesture from (fromX, fromY) to (toX, toY) with zero times and
     * meta state. Because there is a single move, the stroke is a straight line across the cover.
     */
    private static void scratch(View cover, float fromX, float fromY, float toX, float toY) {
        cover.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        cover.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, toX, toY, 0));
        cover.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void aScratchedCardIsClaimedForTheDealtCredit() throws Exception {
        // The round is dealt once the card is laid out, as on a device, where the polling of the
        // cover starts with the round.
        CountDownLatch laidOut = new CountDownLatch(1);
        drawAlways(2, laidOut);
        com.wallet.money.module.scratch.RaceGameActivity race = open("hundred_m_racing");
        ScratchView cover = race.findViewById(R.id.rubblerView);
        // Waits until layout gives the cover a width, then opens the latch so the server deals the
        // round.
        Host.waitFor(() -> cover.getWidth() > 0, 5000);
        laidOut.countDown();
        // Draw 2 deals a card worth 20 credits, which the screen holds before any scratching.
        Host.waitFor(() -> race.getCredit() == 20, 5000);
        // Horizontal and vertical strokes every 50 pixels, each from one edge to the other, wipe
        // the cover in a grid until the screen shows the claim button.
        for (int at = 0; at <= cover.getWidth(); at += 50) {
            scratch(cover, 0, at, cover.getWidth(), at);
            scratch(cover, at, 0, at, cover.getHeight());
        }
        Host.waitFor(() -> race.findViewById(R.id.claimTv).getVisibility() == View.VISIBLE, 5000);
        race.findViewById(R.id.claimTv).performClick();
        // Claiming pays the dealt 20 on the server, and one chance is used, leaving 4.
        Host.waitFor(() -> user().get("credit").getAsInt() == 20, 5000);
        assertTrue(ShadowDialog.getLatestDialog() instanceof CoolCoinDialog);
        assertEquals(4, user().getAsJsonObject("hundred_m_racing").get("left").getAsInt());
    }

    @Test
    public void withNoChanceLeftTheCoolDownScreenSellsOneMoreForAVideo() throws Exception {
        // Both the app's cached user and the server record are given no fire finger chance.
        // inc_time is set one hour ahead, in seconds, so start must open the cool-down screen.
        AppData.getUserInfo().getFire_finger().setLeft(0);
        user().getAsJsonObject("fire_finger").addProperty("left", 0);
        user().getAsJsonObject("fire_finger").addProperty("inc_time", System.currentTimeMillis() / 1000 + 3600);
        FingerFireActivity finger = open("fire_finger");
        finger.findViewById(R.id.startTv).performClick();
        // Robolectric only records the cool-down screen's intent, so start builds the screen from
        // that intent.
        Intent coolDown = shadowOf(finger).getNextStartedActivity();
        assertEquals(CoolDownDialogActivity.class.getName(), coolDown.getComponent().getClassName());

        CoolDownDialogActivity screen = start(CoolDownDialogActivity.class, coolDown);
        // Five seconds of looper time run the work the screen posts after it opens.
        later(5);
        VideoAdLoader.preload(screen, AdPlacements.INSTANCE.getVideoPlacementId());
        Host.waitFor(() -> RewardVideoAd.isAdReady(AdPlacements.INSTANCE.getVideoPlacementId()), 5000);
        // Watching the video buys one chance, and both the server and AppData must then show 1.
        screen.findViewById(R.id.oneMoreTimeLl).performClick();
        Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CoolCoinDialog, 5000);
        assertEquals(1, user().getAsJsonObject("fire_finger").get("left").getAsInt());
        assertEquals(1, AppData.getUserInfo().getFire_finger().getLeft());
    }

    @Test
    public void theCoolDownScreenIsLeftByItsCloseButtonOrByAnotherScreen() throws Exception {
        user().getAsJsonObject("fire_finger").addProperty("left", 0);
        AppData.getUserInfo().getFire_finger().setLeft(0);
        FingerFireActivity finger = open("fire_finger");
        finger.findViewById(R.id.startTv).performClick();
        Intent coolDown = shadowOf(finger).getNextStartedActivity();
        // Each pass builds a new cool-down screen from the same intent. The close button finishes
        // it, and the more-coins button opens the offer wall through an intent whose path is /ofw.
        for (boolean byClose : new boolean[] {true, false}) {
            ActivityController<CoolDownDialogActivity> screen = Robolectric.buildActivity(CoolDownDialogActivity.class, coolDown).setup();
            screens.add(screen);
            if (byClose) {
                screen.get().findViewById(R.id.chestDialogCloseTv).performClick();
                assertTrue(screen.get().isFinishing());
            } else {
                screen.get().findViewById(R.id.getMoreCoinsRl).performClick();
                assertEquals("/ofw", shadowOf(screen.get()).getNextStartedActivity().getData().getPath());
            }
            // pause and then stop move this screen out of the foreground before the next pass
            // builds another one. destroy is left to tearDown.
            screen.pause().stop();
        }
    }

    @Test
    public void theMoreCoinsOfLuckySpinAndFireFingerOpenTheFirstOfferWall() throws Exception {
        // Both games have an offWallView button, and each must send an ACTION_VIEW intent to the
        // /ofw path.
        for (String game : new String[] {"lucky_spin", "fire_finger"}) {
            Activity screen = open(game);
            screen.findViewById(R.id.offWallView).performClick();
            Intent wall = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, wall.getAction());
            assertEquals("/ofw", wall.getData().getPath());
        }
    }

    @Test
    public void aSpinAfterANetworkErrorStillLands() throws Exception {
        drawAlways(2, new CountDownLatch(0));
        LuckySpinGameActivity spin = open("lucky_spin");
        spin.findViewById(R.id.playIv).performClick();
        // Reports a network error right after the click. The server still counts the spin, leaving
        // 4.
        spin.netWorkError("network error", true);
        Host.waitFor(() -> user().getAsJsonObject("lucky_spin").get("left").getAsInt() == 4, 5000);
        // Seven seconds let the screen finish handling the error before the second spin.
        later(7);

        spin.findViewById(R.id.playIv).performClick();
        Host.waitFor(() -> user().getAsJsonObject("lucky_spin").get("left").getAsInt() == 3, 5000);
        Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CoolCoinDialog, 10000);
        // The second spin also lands on award 2, at 300 degrees.
        assertEquals(360 - 2 * 30, spin.findViewById(R.id.turnTableView).getRotation(), 0.01);
    }

    @Test
    public void aRefusedFruitRoundUnlocksTheScreen() throws Exception {
        // With no chance left and the next one an hour away, the click disables start at once. The
        // screen must enable it again after the refusal, and the back button must still close the
        // screen.
        user().getAsJsonObject("fruit_slot").addProperty("left", 0);
        user().getAsJsonObject("fruit_slot").addProperty("inc_time", System.currentTimeMillis() / 1000 + 3600);
        SlotFruitActivity slot = open("fruit_slot");
        slot.findViewById(R.id.startTv).performClick();
        assertTrue(!slot.findViewById(R.id.startTv).isEnabled());
        Host.waitFor(() -> slot.findViewById(R.id.startTv).isEnabled(), 5000);
        slot.findViewById(R.id.backIv).performClick();
        assertTrue(slot.isFinishing());
    }
}
