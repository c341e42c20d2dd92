/*
 * Drives the invite-code dialog of FriendsInviteCodeActivity against a local GameServer. A code
 * that is too short is refused at once, an unknown code shows the error after the server replies,
 * and a friend's known code credits the friend and closes both the dialog and the screen. setUp
 * installs the certificate before it starts the server and the app, and tearDown stops the server.
 */
package com.wallet.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class FriendsInviteCodeActivityTest {
    /**
     * The local server. Its users map is read and written directly to set up accounts and to check
     * credit.
     */
    private GameServer server;

    @Before
    public void setUp() throws Exception {
        Host.installCertificate();
        server = Host.startServer();
        Host.startApp(new Intent());
    }

    @After
    public void tearDown() throws Exception {
        Host.stop(server);
    }

    @Test
    public void aFriendsCodeCreditsBothAndAWrongOneShowsTheError() throws Exception {
        // Adds a friend account with zero credit and the seven-character code FRIEND7 to the
        // server before the screen opens, so the code can be found.
        JsonObject friend = new JsonObject();
        friend.addProperty("uid", "friend");
        friend.addProperty("credit", 0);
        friend.addProperty("invited", 0);
        friend.addProperty("invite_code", "FRIEND7");
        server.users.put("friend", friend);
        FriendsInviteCodeActivity screen = Robolectric.buildActivity(FriendsInviteCodeActivity.class,
                new Intent().putExtra(FriendsInviteCodeActivity.from_type, FriendsInviteCodeActivity.from_index)).setup().get();
        // The screen opens the code dialog during setup, so that dialog is the latest one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView error = dialog.findViewById(R.id.inputErrorTv);

        ((EditText) dialog.findViewById(R.id.codeEdit)).setText("SHORT");
        // "SHORT" has five characters, and the error is checked right after the click with no
        // wait, so the length rule is applied on the device before any request.
        dialog.findViewById(R.id.goTv).performClick();
        assertEquals(View.VISIBLE, error.getVisibility());

        ((EditText) dialog.findViewById(R.id.codeEdit)).setText("NOBODY1");
        // Changing the text hides the error again before the next attempt.
        assertEquals(View.GONE, error.getVisibility());
        dialog.findViewById(R.id.goTv).performClick();
        // An unknown code needs a reply from the server, so the error is awaited for up to ten
        // seconds.
        Host.waitFor(() -> error.getVisibility() == View.VISIBLE, 10000);

        ((EditText) dialog.findViewById(R.id.codeEdit)).setText("FRIEND7");
        dialog.findViewById(R.id.goTv).performClick();
        Host.waitFor(screen::isFinishing, 10000);
        // The friend's credit rises from 0 to 300 once the code is accepted and the screen
        // finishes.
        assertEquals(300, friend.get("credit").getAsInt());
        assertTrue(!dialog.isShowing());
    }
}
