/*
 * Tests of the app's first screen: login and user loading, forced and optional updates, a missing
 * server with retry, and entry through another screen. setUp only installs the certificate. Each
 * test starts the server itself, so one test can run with none, and tearDown stops whatever the
 * field holds, including null. Server settings are changed after startServer but before the app
 * starts, so the start page sees them when it launches.
 */
package com.wallet.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lib.LibApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.login.AppData;
import app.login.LoginFlow;
import dp.PrefsHelper;
import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class StartPageActivityTest {
    private GameServer server;

    @Before
    public void setUp() throws Exception {
        Host.installCertificate();
    }

    @After
    public void tearDown() throws Exception {
        Host.stop(server);
    }

    private Intent startApp() throws InterruptedException {
        // Every start carries EXTRA_RATE_TYPE GUIDE, so the first test can check that Home
        // receives it.
        return Host.startApp(new Intent().putExtra(StartPageActivity.EXTRA_RATE_TYPE, "GUIDE"));
    }

    @Test
    public void startLogsInLoadsTheUserAndOpensHomeAndASecondStartKeepsTheUid() throws Exception {
        server = Host.startServer();
        server.settings.addProperty("new_user_credit", 250);

        Intent home = startApp();
        assertEquals("com.wallet.money.HomeActivity", home.getComponent().getClassName());
        assertEquals("GUIDE", home.getStringExtra(StartPageActivity.EXTRA_RATE_TYPE));
        assertTrue(App.Companion.isInitialized());
        // 250 comes from the new_user_credit set above; conf-1 is the config hash the test expects
        // the server to report.
        assertEquals(250, AppData.getUserInfo().getCredit());
        assertEquals("conf-1", AppData.getConfig().getHash());
        Application app = RuntimeEnvironment.getApplication();
        // The uid stored in preferences must be the key of the only user the server holds.
        String uid = PrefsHelper.getString(app, "KEY_UID", "");
        assertEquals(1, server.users.size());
        assertTrue(server.users.containsKey(uid));

        // The next run of the app: a new process, with the stored uid and config.
        LibApp.INSTANCE.close();
        // The login challenge and the initialized flag are static, so they are cleared by hand,
        // and LibApp is initialized again on the same Application.
        LoginFlow.Companion.setRANDOM_CHALLENGE(null);
        App.Companion.setInitialized(false);
        LibApp.init(app);
        startApp();
        // The same uid and still one user: the second start logs back in instead of registering
        // again.
        assertEquals(uid, PrefsHelper.getString(app, "KEY_UID", ""));
        assertEquals(1, server.users.size());
        assertEquals("conf-1", AppData.getConfig().getHash());
    }

    @Test
    public void aMustUpdateStopsAtTheUpdateDialogAndAPlainUpdateGoesOn() throws Exception {
        server = Host.startServer();
        JsonObject version = server.settings.getAsJsonObject("version");
        // With latest and must_below both set to 5, the start page is expected to show the update
        // dialog and stop there, leaving App uninitialized.
        version.addProperty("latest", 5);
        version.addProperty("must_below", 5);
        StartPageActivity start = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 10000);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(start.getString(R.string.new_update),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(App.Companion.isInitialized());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button opens the store page for this package, and nothing is started after
        // it.
        Intent store = shadowOf(start).getNextStartedActivity();
        assertEquals("market://details?id=com.wallet.money", store.getDataString());
        assertEquals(null, shadowOf(start).getNextStartedActivity());

        // The new server sets only latest, with must_below left at the server's own setting, and
        // the start is then expected to reach Home; the login challenge and LibApp are reset as
        // for a new process.
        Host.stop(server);
        server = Host.startServer();
        server.settings.getAsJsonObject("version").addProperty("latest", 5);
        LoginFlow.Companion.setRANDOM_CHALLENGE(null);
        LibApp.init(RuntimeEnvironment.getApplication());
        assertEquals("com.wallet.money.HomeActivity", startApp().getComponent().getClassName());
    }

    @Test
    public void withNoServerTheErrorDialogShowsAndRetryConnects() throws Exception {
        // No server is running yet, so the connection fails and the error dialog appears.
        StartPageActivity start = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 10000);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(start.getString(R.string.connect_failed_please_check),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // Starting the server before tapping retry lets the retried connection succeed and open
        // Home.
        server = Host.startServer();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("com.wallet.money.HomeActivity", Host.nextStarted(start).getComponent().getClassName());
    }

    @Test
    public void aScreenOpenedBeforeTheStartGoesToTheStartPage() {
        // When this screen is opened directly, it finishes itself and starts the start page.
        StartPageAdActivity page = Robolectric.buildActivity(StartPageAdActivity.class).setup().get();
        assertTrue(page.isFinishing());
        assertEquals(StartPageActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
