/*
 * Shared helpers that prepare the Robolectric process and drive the app from tests.
 * installCertificate registers a signing certificate read from a PEM resource and resets static
 * login and video state. startServer brings up a GameServer on the port taken from the server_url
 * resource, and stop closes LibApp and waits until that port is free, so the next test's server
 * can bind it. Every other helper waits through waitFor, which alternately idles the main looper
 * and sleeps in real time, so that work posted from other threads gets run. Tests call
 * installCertificate and startServer before starting any activity, and call stop in teardown.
 */
package com.wallet.money;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;

import com.lib.LibApp;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.login.LoginFlow;
import gameserver.GameServer;

/** What Android and the app's server give a run under Robolectric: the signing certificate and the game server. */
public final class Host {

    /** Puts the app's signing certificate into the package manager, as an installed app has it. */
    public static void installCertificate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ByteArrayOutputStream pem = new ByteArrayOutputStream();
        try (InputStream in = Host.class.getResourceAsStream("debug-cert.pem")) {
            in.transferTo(pem);
        }
        // Strips the BEGIN/END armour lines and all whitespace, leaving only the base64 body; its
        // decoded bytes are what the Signature wraps.
        String base64 = pem.toString("US-ASCII").replaceAll("-----[A-Z ]+-----|\\s", "");
        // Robolectric's internal, mutable record for this package; setting signatures on it
        // changes what later package lookups report for the app.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.signatures = new Signature[]{new Signature(java.util.Base64.getDecoder().decode(base64))};
        // A new process starts the login from hello, with no video loaded.
        LoginFlow.Companion.setRANDOM_CHALLENGE(null);
        forgetVideos();
    }

    /** The videos that the app loaded are gone, as after a network's failure. */
    public static void forgetVideos() throws Exception {
        // Reads the private static field by reflection; the cast below expects a Map, and clear
        // empties it for every later caller in this process. NoSuchFieldException propagates if
        // the field is absent.
        java.lang.reflect.Field videos = com.ad.video.VideoAdLoader.class.getDeclaredField("loaded");
        videos.setAccessible(true);
        ((java.util.Map<?, ?>) videos.get(null)).clear();
    }

    /** A game server on the port of the app's server setting. */
    public static GameServer startServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Only the port of server_url is used, so the server listens where the app's requests are
        // sent.
        GameServer server = new GameServer(Uri.parse(app.getString(R.string.server_url)).getPort());
        server.start();
        // Blocks until the server's started flag is set, failing with AssertionError after five
        // seconds.
        waitFor(() -> server.started, 5000);
        return server;
    }

    /**
     * True when a TCP connection to localhost on that port succeeds; any exception, including a
     * refused connection, counts as not listening. Try-with-resources closes the probe socket at
     * once.
     */
    private static boolean isListening(int port) {
        try (java.net.Socket ignored = new java.net.Socket("localhost", port)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Runs the main looper until the condition holds; fails after timeoutMs. */
    public static void waitFor(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        // The deadline uses wall-clock time, so a condition that never holds throws after about
        // timeoutMs plus one final 10 ms step.
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // The main looper's clock moves with the real time that passes, for delayed tasks.
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            // The real sleep lets other threads make progress between looper passes; idling alone
            // would spin without giving them time.
            Thread.sleep(10);
        }
    }

    /** The next activity that the activity starts, waiting for it. */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        // A one-element array carries the intent out of the lambda, which can only capture
        // effectively final locals. The condition both fetches and tests it, and
        // getNextStartedActivity removes what it returns, so a later call sees the intent after
        // it.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, 10000);
        return next[0];
    }

    /** Starts the app at its start page, as the launcher does, and waits for the screen it opens next. */
    public static Intent startApp(Intent launch) throws InterruptedException {
        // setup drives the activity through create, start and resume; then this waits up to ten
        // seconds for the next intent it starts.
        return nextStarted(Robolectric.buildActivity(StartPageActivity.class, launch).setup().get());
    }

    /** The home screen's tab page of that type, once the pager has made it; else null. */
    @SuppressWarnings("unchecked")
    public static <T extends android.support.v4.app.Fragment> T page(HomeActivity home, Class<T> type) {
        // Fragments are scanned in the manager's order. One with no view yet has not been made by
        // the pager and is skipped, so null can also mean the tab exists but has not been laid
        // out.
        for (android.support.v4.app.Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return (T) fragment;
            }
        }
        return null;
    }

    /** The newest dialog shown that holds the view. */
    public static android.app.Dialog dialogWith(int id) {
        java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        // Walks from newest to oldest, so that a dialog shown later wins when several contain the
        // same id. Unlike page, a miss fails the test instead of returning null.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        throw new AssertionError("no dialog shows " + id);
    }

    /**
     * Accepts a null server, as in a test that never started one. LibApp is closed first, then the
     * server is stopped with the argument 1000.
     */
    public static void stop(GameServer server) throws InterruptedException {
        if (LibApp.INSTANCE != null) {
            LibApp.INSTANCE.close();
        }
        if (server != null) {
            int port = server.getPort();
            server.stop(1000);
            // The next server takes the same port.
            waitFor(() -> !isListening(port), 5000);
        }
    }
}
