/*
 * Walks the redeem flow for a gift costing 5000 credits. Each tap of redeem stops at the next
 * requirement that is missing (login, then email, then phone), and only with all three does the
 * server take the coins. setUp raises new_user_credit to 6000 before the app starts, so the
 * created user begins with 6000, and it grants RECEIVE_SMS up front. tearDown clears the phone
 * account and signs out of Firebase, so the next test starts signed out.
 */
package com.wallet.money;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.facebook.accountkit.Account;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.PhoneNumber;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.login.AppData;
import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class RedeemGiftActivityTest {
    private GameServer server;

    @Before
    public void setUp() throws Exception {
        Host.installCertificate();
        server = Host.startServer();
        // Must come before startApp, because the user is created during the start with this
        // credit.
        server.settings.addProperty("new_user_credit", 6000);
        Host.startApp(new Intent());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.RECEIVE_SMS");
    }

    @After
    public void tearDown() throws Exception {
        AccountKit.setAccount(null);
        FirebaseAuth.getInstance().signOut();
        Host.stop(server);
    }

    private static Intent gift() {
        // The extras the redeem screen reads for one gift. A credit of 5000 is its cost: below the
        // 6000 start credit, above the 100 used in the refusal test.
        return new Intent().putExtra("provider", "Amazon").putExtra("country_code", "us").putExtra("id", 1)
                .putExtra("amount", 5f).putExtra("type", "Gift Card").putExtra("credit", 5000).putExtra("currency", "$");
    }

    /**
     * Opens the email dialog from its button, fills both fields and confirms. The idle runs the
     * posted work, so the button text or the error dialog is in place before the caller checks.
     */
    private static void enterEmail(RedeemGiftActivity screen, String email, String again) {
        screen.findViewById(R.id.inputEmailBtn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.emailEt)).setText(email);
        ((EditText) dialog.findViewById(R.id.againEmailEt)).setText(again);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void aSignedInUserWithAVerifiedPhoneRedeemsAndTheServerTakesTheCoins() throws Exception {
        RedeemGiftActivity screen = Robolectric.buildActivity(RedeemGiftActivity.class, gift()).setup().get();
        assertEquals("Gift Card $5", ((android.widget.TextView) screen.findViewById(R.id.titleTv)).getText().toString());

        screen.findViewById(R.id.redeemTv).performClick();
        // With no Firebase user signed in, redeem opens the login screen first.
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        FirebaseAuth.getInstance().signInWithCredential(FacebookAuthProvider.getCredential("token"));
        screen.findViewById(R.id.redeemTv).performClick();
        assertEquals(screen.getString(R.string.please_input_your_email), ShadowToast.getTextOfLatestToast());

        // Mismatched entries bring up an error dialog instead of accepting the email.
        enterEmail(screen, "me@example.com", "you@example.com");
        assertEquals(screen.getString(R.string.please_input_correct_email),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        enterEmail(screen, "me@example.com", "me@example.com");
        assertEquals("me@example.com", ((Button) screen.findViewById(R.id.inputEmailBtn)).getText().toString());

        screen.findViewById(R.id.redeemTv).performClick();
        // With login and email in place, the phone check starts the Account Kit screen for a
        // result.
        Intent phone = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("com.facebook.accountkit.ui.AccountKitActivity", phone.getComponent().getClassName());

        // Setting the account lets the next tap see a verified phone, so the order is placed; the
        // wait ends on the success dialog's title.
        AccountKit.setAccount(new Account(new PhoneNumber("+15550100")));
        screen.findViewById(R.id.redeemTv).performClick();
        Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString().equals(screen.getString(R.string.success)), 10000);
        JsonObject user = server.users.values().iterator().next();
        // The 6000 start credit minus the 5000 cost leaves 1000, and the server stored the email
        // that was entered.
        assertEquals(1000, user.get("credit").getAsInt());
        assertEquals("me@example.com", user.getAsJsonObject("personal").get("redeem_email").getAsString());
    }

    @Test
    public void tooFewCoinsAreRefusedBeforeAnyOrder() throws Exception {
        // Both the server record and the app's cached user are set to 100, so the local check
        // refuses the order before any request is sent.
        server.users.values().iterator().next().addProperty("credit", 100);
        AppData.getUserInfo().setCredit(100);
        FirebaseAuth.getInstance().signInWithCredential(FacebookAuthProvider.getCredential("token"));
        RedeemGiftActivity screen = Robolectric.buildActivity(RedeemGiftActivity.class, gift()).setup().get();
        enterEmail(screen, "me@example.com", "me@example.com");
        screen.findViewById(R.id.redeemTv).performClick();
        assertEquals(screen.getString(R.string.your_coins_is_not_enough), ShadowToast.getTextOfLatestToast());
        // The server credit is unchanged, showing that no order reached it.
        assertEquals(100, server.users.values().iterator().next().get("credit").getAsInt());
    }
}
