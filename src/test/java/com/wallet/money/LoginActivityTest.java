/*
 * Robolectric tests of the login screen against the GameServer. Each test starts from an installed
 * certificate, a running server and an app that has already passed its start page, so one user
 * exists on the server. Google, Facebook and dynamic-link results are fed in through static
 * setters on the sign-in classes, and tearDown resets them so they do not leak into the next test.
 * Assertions read both the dialogs the screen shows and the JSON records the server keeps.
 */
package com.wallet.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private GameServer server;
    /**
     * The intent that the start page opened; the invite test builds HomeActivity from it, as the
     * app would.
     */
    private Intent launched;

    @Before
    public void setUp() throws Exception {
        Host.installCertificate();
        server = Host.startServer();
        // Starting the app first makes the server create the user that user() reads.
        launched = Host.startApp(new Intent());
    }

    @After
    public void tearDown() throws Exception {
        // Clears the static accounts and pending link that the tests set, before LibApp and the
        // server go away.
        GoogleSignIn.setAccount(null);
        LoginManager.setAccount(null);
        FirebaseDynamicLinks.setPendingLink(null);
        Host.stop(server);
    }

    private JsonObject user() {
        // The first record that the server's user map yields; setUp leaves exactly one there.
        return server.users.values().iterator().next();
    }

    private static AlertDialog shownDialog() throws InterruptedException {
        // Waits until the newest dialog is an AlertDialog that is showing; an earlier dialog, or
        // one not yet shown, does not count.
        Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing(), 10000);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String title(AlertDialog dialog) {
        return shadowOf(dialog).getTitle().toString();
    }

    @Test
    public void googleSignInBindsTheAccountAndShowsTheSuccessDialog() throws Exception {
        GoogleSignIn.setAccount(new GoogleSignInAccount("g-1001", "user@example.com"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        login.findViewById(R.id.loginByGoogleTv).performClick();
        // The Google button starts an activity for a result. The test answers that request
        // directly with RESULT_OK and an empty intent, as if the sign-in screen had returned.
        Intent signIn = shadowOf(login).getNextStartedActivityForResult().intent;
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, new Intent());
        AlertDialog dialog = shownDialog();
        assertEquals(login.getString(R.string.sign_in_succeed), title(dialog));
        assertEquals("g-1001", user().get("google_id").getAsString());
        // Confirming the dialog finishes the screen only once the posted work runs, hence the
        // explicit idle before isFinishing is checked.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(login.isFinishing());
    }

    @Test
    public void facebookSignInBindsTheAccountAndACancelledSignInShowsTheFailure() throws Exception {
        LoginManager.setAccount(new AccessToken("fb-token", "fb-2002"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Unlike Google, no result is fed back here; the account set on LoginManager is enough for
        // the success dialog to follow.
        login.findViewById(R.id.loginByFbTv).performClick();
        assertEquals(login.getString(R.string.sign_in_succeed), title(shownDialog()));
        assertEquals("fb-2002", user().get("facebook_id").getAsString());

        // A second screen in the same test tries Google and cancels; dismissing the failure dialog
        // must leave that screen open.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        again.findViewById(R.id.loginByGoogleTv).performClick();
        Intent signIn = shadowOf(again).getNextStartedActivityForResult().intent;
        shadowOf(again).receiveResult(signIn, Activity.RESULT_CANCELED, new Intent());
        AlertDialog failed = shownDialog();
        assertEquals(again.getString(R.string.sign_in_failed), title(failed));
        failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(!again.isFinishing());
    }

    /** The link that the Invite tab shares for that code. */
    private static Uri inviteLink(String code) {
        // Builds a dynamic-link URI whose encoded link parameter carries the code twice, as
        // invitecode and inside the referrer campaign, so both places hold the same code.
        return Uri.parse("https://links.example.com/?link=" + Uri.encode("https://play.google.com/store/apps/details?id=com.wallet.money&invitecode="
                + code + "&referrer=utm_source%3Dyoutube%26utm_campaign%3D" + code) + "&apn=com.wallet.money");
    }

    @Test
    public void theInviteLinkOfTheInstallCreditsBothOnceAnUnknownOneNobodyAndNoLinkOpensTheCodeScreen() throws Exception {
        // A second server user with code FRIEND7, zero credit and no invites; the linked login
        // below must credit it.
        JsonObject friend = new JsonObject();
        friend.addProperty("uid", "friend");
        friend.addProperty("credit", 0);
        friend.addProperty("invited", 0);
        friend.addProperty("invite_code", "FRIEND7");
        server.users.put("friend", friend);

        // A new user's first Home opens the login screen, which takes the code of the link that the install came from.
        FirebaseDynamicLinks.setPendingLink(inviteLink("NOSUCH1"));
        // The login intent caught from Home is reused for each LoginActivity below, so each one
        // gets the extras that Home gave it.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, launched).setup();
        Intent login = shadowOf(home.get()).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Destroying Home and clearing its started list keeps any later starts from Home from
        // being mistaken for the login screen's.
        home.destroy();
        shadowOf(home.get()).clearNextStartedActivities();
        LoginActivity refused = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // An unknown code credits nobody and opens no further screen.
        assertEquals(null, shadowOf(refused).getNextStartedActivity());

        // Resets the cached invited count, so the next login screen again sees a user who has not
        // been invited.
        app.login.AppData.getUserInfo().setInvited(0);
        FirebaseDynamicLinks.setPendingLink(inviteLink("FRIEND7"));
        LoginActivity linked = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        // Waits on the friend's record because the server updates it off the main thread; each
        // side is expected to end with 300 credits.
        Host.waitFor(() -> friend.get("credit").getAsInt() == 300, 10000);
        assertEquals(300, user().get("credit").getAsInt());
        assertEquals(null, shadowOf(linked).getNextStartedActivity());

        app.login.AppData.getUserInfo().setInvited(0);
        // Built with no intent of its own, so it lacks the extras from Home; with invited reset to
        // 0, it must open the screen for typing a code.
        LoginActivity plain = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(FriendsInviteCodeActivity.class.getName(),
                shadowOf(plain).getNextStartedActivity().getComponent().getClassName());

        // The terms line holds its URLSpans in text order: the privacy link first, then the terms
        // link.
        Spanned terms = (Spanned) ((TextView) plain.findViewById(R.id.loginProtocolTv)).getText();
        URLSpan[] links = terms.getSpans(0, terms.length(), URLSpan.class);
        assertEquals("https://example.com/privacy", links[0].getURL());
        assertEquals("https://example.com/terms", links[1].getURL());
    }
}
