package com.wallet.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.wallet.money.views.CoolCoinDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import analytics.GameRegistry;
import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class GamesTest {
    private GameServer server;
    private Activity home;

    @Before
    public void setUp() throws Exception {
        Host.installCertificate();
        server = Host.startServer();
        Host.startApp(new Intent());
        home = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        Host.stop(server);
    }

    /** The server draws draw for every spin, fruit and scratch credit. */
    private void drawAlways(int draw) {
        server.random = new Random() {
            @Override
            public int nextInt(int bound) {
                return draw;
            }
        };
    }

    /** Opens a game as the app does, through the game registry. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(String game) {
        GameRegistry.INSTANCE.getGAMES().get(game).launch(home);
        Intent intent = shadowOf(home).getNextStartedActivity();
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private JsonObject user() {
        return server.users.values().iterator().next();
    }

    private static void later(long seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    @Test
    public void aSpinLandsOnTheServersAwardAndPaysIt() throws Exception {
        drawAlways(2);
        LuckySpinGameActivity spin = open("lucky_spin");
        spin.findViewById(R.id.playIv).performClick();
        Host.waitFor(() -> user().getAsJsonObject("lucky_spin").get("left").getAsInt() == 4, 5000);
        Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CoolCoinDialog, 10000);
        assertEquals(50, user().get("credit").getAsInt());
        assertEquals(360 - 2 * 30, spin.findViewById(R.id.turnTableView).getRotation(), 0.01);
    }
}
