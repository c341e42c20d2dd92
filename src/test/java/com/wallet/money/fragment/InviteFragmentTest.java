/*
 * Drives the invite page inside HomeActivity, and the separate invite screen, against the local
 * game server. setUp gives the server's only user one friend and 300 friend credits before the app
 * first loads, so the friend summary has known values. The first test covers the page in order:
 * the code, the one-time invite-code screen, the summary, copying, a chooser share that is paid on
 * the next resume, a share for a platform removed from the config, and the milestone list whose
 * first row claims 500 coins. The second test opens the invite screen from the coin dialog's share
 * button and checks what a platform share sends.
 */
package com.wallet.money.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wallet.money.FriendsInviteCodeActivity;
import com.wallet.money.FriendsInvitedNewActivity;
import com.wallet.money.HomeActivity;
import com.wallet.money.Host;
import com.wallet.money.R;
import com.wallet.money.views.CoolCoinDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.login.AppData;
import app.net.request.ConfData;
import app.share.ShareUtils;
import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class InviteFragmentTest {
    private GameServer server;
    private JsonObject user;
    private Intent home;
    /**
     * Assigned by each test and destroyed in tearDown, so every test must build it before anything
     * can fail.
     */
    private ActivityController<HomeActivity> host;

    @Before
    public void setUp() throws Exception {
        Host.installCertificate();
        server = Host.startServer();
        home = Host.startApp(new Intent());
        user = server.users.values().iterator().next();
        // Written to the server's record before HomeActivity is built, so the first load already
        // carries these values.
        user.addProperty("friends", 1);
        user.addProperty("friends_credit", 300);
    }

    @After
    public void tearDown() throws Exception {
        host.destroy();
        Host.stop(server);
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCodeAndLinkCopiesThemPaysASharePerPlatformAndClaimsAMilestone() throws Exception {
        host = Robolectric.buildActivity(HomeActivity.class, home).setup();
        // Pager index 3 holds the invite page. The free-money button check in TasksFragmentTest
        // also lands on index 3.
        host.get().scrollPosition(3);
        Host.waitFor(() -> Host.page(host.get(), InviteFragment.class) != null, 5000);
        InviteFragment invite = Host.page(host.get(), InviteFragment.class);
        View page = invite.getView();
        String code = user.get("invite_code").getAsString();
        Host.waitFor(() -> code.equals(text(page, R.id.inviteCodeTv)), 10000);
        // Once, for a user who was not invited, the invite-code screen opens.
        java.util.List<String> started = new java.util.ArrayList<>();
        // Drains every screen started so far, because other screens can start at launch besides
        // the invite-code one. The loop ends at the first null.
        for (Intent next; (next = shadowOf(host.get()).getNextStartedActivity()) != null; ) {
            started.add(next.getComponent().getClassName());
        }
        assertTrue(started.toString(), started.contains(FriendsInviteCodeActivity.class.getName()));
        // Cleared so that later reads of started screens only see what the clicks below start.
        shadowOf(host.get()).clearNextStartedActivities();
        // The 300 and the 1 come from the friends_credit and friends values set in setUp.
        assertEquals("300 coins from 1 friends", text(page, R.id.getCoinsFromFriendsTv));
        assertTrue(text(page, R.id.inviteLinkTv), text(page, R.id.inviteLinkTv).startsWith("https://links.example.com/?link="));
        assertEquals("30", text(page, R.id.moreCoinTv));

        page.findViewById(R.id.copyView).performClick();
        ClipboardManager clipboard = (ClipboardManager) host.get().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(host.get().getString(R.string.copy_code_hint), ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.shareMoreIv).performClick();
        // The share is started for a result through a chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(host.get()).getNextStartedActivityForResult().intent.getAction());
        ShareUtils.setSuccessToShare(true);
        // With the success flag raised, the pause and resume is what reports the share. The
        // server's fourth share task, at index 3, must then record credit 30.
        host.pause().resume();
        Host.waitFor(() -> user.getAsJsonArray("share_tasks").get(3).getAsJsonObject().get("credit").getAsInt() == 30, 10000);
        assertTrue(ShadowDialog.getLatestDialog() instanceof CoolCoinDialog);
        ShadowDialog.getLatestDialog().dismiss();

        // A platform that the config does not list still pays its share.
        java.util.List<ConfData.ShareTask> configured = AppData.getConfig().getShare_tasks();
        // The list is copied before filtering so the removal never touches the config's own list,
        // which the finally block puts back.
        AppData.getConfig().setShare_tasks(new java.util.ArrayList<>(configured));
        AppData.getConfig().getShare_tasks().removeIf(task -> "Google".equals(task.getName()));
        try {
            page.findViewById(R.id.shareGooglePlusIv).performClick();
            ShareUtils.setSuccessToShare(true);
            // This time the share result is delivered through receiveResult instead of a resume,
            // and the coin dialog must still be showing afterwards.
            shadowOf(host.get()).receiveResult(shadowOf(host.get()).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK, null);
            assertTrue(ShadowDialog.getLatestDialog() instanceof CoolCoinDialog && ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().dismiss();
        } finally {
            AppData.getConfig().setShare_tasks(configured);
        }

        RecyclerView milestones = page.findViewById(R.id.inviteTasksRv);
        Host.waitFor(() -> milestones.getAdapter().getItemCount() == 2, 10000);
        // Accepts 6 or 7 days with any number of hours, so the check does not depend on exactly
        // when the countdown is read.
        assertTrue(text(page, R.id.inviteTaskTimeTv), text(page, R.id.inviteTaskTimeTv).matches("[67] days \\d+ hours"));
        milestones.measure(0, 0);
        // Measured and laid out by hand at 480 by 800, so getChildAt has bound rows to return.
        milestones.layout(0, 0, 480, 800);
        assertEquals(host.get().getString(R.string.claim), text(milestones.getChildAt(0), R.id.inviteTv));
        assertEquals(host.get().getString(R.string.invite), text(milestones.getChildAt(1), R.id.inviteTv));
        // Read from the server just before the claim. The claim must add exactly 500.
        int before = user.get("credit").getAsInt();
        milestones.getChildAt(0).performClick();
        Host.waitFor(() -> user.get("credit").getAsInt() == before + 500, 10000);
        Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CoolCoinDialog && ShadowDialog.getLatestDialog().isShowing(), 5000);
        ShadowDialog.getLatestDialog().dismiss();
        host.pause().resume();
        // After the resume, the activity's coin view must show the server's new total.
        assertEquals(String.valueOf(before + 500), text(host.get().getWindow().getDecorView(), R.id.coinsTv));
    }

    @Test
    public void theCoinDialogsShareOpensThisPageWhoseShareSendsTheUsersCodeAndLink() throws Exception {
        host = Robolectric.buildActivity(HomeActivity.class, home).setup();
        // Built directly with the reward-video type and 30 coins, so its share button can be
        // tapped without earning anything.
        CoolCoinDialog dialog = new CoolCoinDialog(CoolCoinDialog.Companion.getRewardVideoType(), 30, host.get(), null);
        dialog.show();
        dialog.findViewById(R.id.shareLl).performClick();
        Intent next;
        do {
            // Skips any other started screens until the invite screen's intent turns up.
            next = Host.nextStarted(host.get());
        } while (!FriendsInvitedNewActivity.class.getName().equals(next.getComponent().getClassName()));
        // Built with the very intent the dialog started, so the screen gets whatever extras the
        // dialog put in it.
        ActivityController<FriendsInvitedNewActivity> screen = Robolectric.buildActivity(FriendsInvitedNewActivity.class, next).setup();
        try {
            View page = screen.get().getWindow().getDecorView();
            String code = user.get("invite_code").getAsString();
            Host.waitFor(() -> code.equals(text(page, R.id.inviteCodeTv)) && text(page, R.id.inviteLinkTv).startsWith("https://"), 10000);
            String link = text(page, R.id.inviteLinkTv);
            page.findViewById(R.id.shareFaceBookIv).performClick();
            ClipboardManager clipboard = (ClipboardManager) screen.get().getSystemService(Context.CLIPBOARD_SERVICE);
            String shared = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
            // The shared text must contain the code and end with a space followed by the link
            // shown on the page.
            assertTrue(shared, shared.contains(code) && shared.endsWith(" " + link));
            // The started intent carries the same link as its "link" query parameter.
            assertEquals(link, shadowOf(screen.get()).getNextStartedActivityForResult().intent.getData().getQueryParameter("link"));
            page.findViewById(R.id.backIv).performClick();
            assertTrue(screen.get().isFinishing());
        } finally {
            // Destroyed in finally, separately from the host that tearDown destroys.
            screen.destroy();
        }
    }
}
