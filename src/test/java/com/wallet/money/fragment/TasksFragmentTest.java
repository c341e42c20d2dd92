/*
 * Tests the tasks page in HomeActivity against the local game server: the free chest, the video
 * chest, the game list, the unlock notice, app promos, offer walls, share credit, the gift box and
 * the banner. Every HomeActivity goes through openHome. It records the controller in screens so
 * tearDown destroys all of them, points home and page at the newest one, and waits for task rows.
 * Credits are checked on the server's stored user, read fresh through user() each time. A started
 * screen may be recorded on the activity or on the application, so nextStarted checks both.
 */
package com.wallet.money.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wallet.money.AdVideoActivity;
import com.wallet.money.CoolDownDialogActivity;
import com.wallet.money.HomeActivity;
import com.wallet.money.Host;
import com.wallet.money.LuckySpinGameActivity;
import com.wallet.money.R;
import com.wallet.money.SlotFruitActivity;
import com.wallet.money.StartPageAdActivity;
import com.wallet.money.views.CoolCoinDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.login.AppData;
import app.net.request.InfoMsg;
import app.share.ShareUtils;
import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class TasksFragmentTest {
    private GameServer server;
    /**
     * Index 0 is the home built in setUp. Tests pause and resume it to trigger the page's refresh
     * on resume.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private HomeActivity home;
    private View page;

    @Before
    public void setUp() throws Exception {
        Host.installCertificate();
        server = Host.startServer();
        openHome(Host.startApp(new Intent()));
        // Clears the dialogs tracked during startup, so getLatestDialog only sees dialogs that the
        // test's own taps open.
        ShadowDialog.reset();
    }

    @After
    public void tearDown() throws Exception {
        screens.forEach(ActivityController::destroy);
        Host.stop(server);
    }

    /**
     * Each call replaces home and page, so rows() and later lookups always read the newest screen.
     */
    private void openHome(Intent intent) throws InterruptedException {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        screens.add(controller);
        home = controller.get();
        page = Host.page(home, TasksFragment.class).getView();
        Host.waitFor(() -> rows().getChildCount() > 0, 5000);
        // Cleared so the tests only see screens that their own taps start.
        shadowOf(home).clearNextStartedActivities();
    }

    /**
     * Takes the first stored user as the app's user. It is read again on every call, so values
     * always come from the server's current record.
     */
    private JsonObject user() {
        return server.users.values().iterator().next();
    }

    private RecyclerView rows() {
        return page.findViewById(R.id.tasksRv);
    }

    /** The game row with the title, tapped once the page's click debounce has passed. */
    private void tapRow(RecyclerView list, int titleId, String title) {
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.equals(((TextView) list.getChildAt(i).findViewById(titleId)).getText().toString())) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * Returns the latest dialog only while it is a showing CoolCoinDialog, and null otherwise, so
     * it works as a wait condition.
     */
    private static CoolCoinDialog coinDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof CoolCoinDialog && dialog.isShowing() ? (CoolCoinDialog) dialog : null;
    }

    private Intent nextStarted() {
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Returns null when neither the activity nor the application has a started screen left.
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theFreeChestPaysOnceThenCoolsDownAndOfflineShowsTheTip() throws Exception {
        int credit = user().get("credit").getAsInt();
        page.findViewById(R.id.freeChestLl).performClick();
        Host.waitFor(() -> coinDialog() != null, 10000);
        assertEquals("100", ((TextView) coinDialog().findViewById(R.id.freeCoinCountTv)).getText().toString());
        // The first tap pays 100, both in the dialog and on the server.
        assertEquals(credit + 100, user().get("credit").getAsInt());

        page.findViewById(R.id.freeChestLl).performClick();
        Intent coolDown = nextStarted();
        // Skips other started screens until the cool-down screen, which records the free chest as
        // its source.
        while (coolDown != null && !CoolDownDialogActivity.class.getName().equals(coolDown.getComponent().getClassName())) {
            coolDown = nextStarted();
        }
        assertEquals("freechest", coolDown.getStringExtra("from_type"));

        ConnectivityManager network = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        // With no active network, the tap shows the connection toast instead.
        page.findViewById(R.id.freeChestLl).performClick();
        assertEquals(home.getString(R.string.connect_failed_please_check), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theVideoChestPaysForEachVideoUntilItsPlaysAreUsed() throws Exception {
        assertEquals("5/5", ((TextView) page.findViewById(R.id.countPlayTv)).getText().toString());
        int credit = user().get("credit").getAsInt();
        page.findViewById(R.id.videoChestLl).performClick();
        Intent chest = nextStarted();
        assertEquals(AdVideoActivity.class.getName(), chest.getComponent().getClassName());
        // Built with the intent the chest started. The video screen finishes by itself, and only
        // after it is destroyed does the coin dialog show 20.
        ActivityController<AdVideoActivity> video = Robolectric.buildActivity(AdVideoActivity.class, chest).setup();
        Host.waitFor(() -> video.get().isFinishing(), 5000);
        video.pause().stop().destroy();
        Host.waitFor(() -> coinDialog() != null, 10000);
        assertEquals("20", ((TextView) coinDialog().findViewById(R.id.freeCoinCountTv)).getText().toString());
        assertEquals(credit + 20, user().get("credit").getAsInt());
        // The resume refreshes the play count from 5/5 to 4/5.
        screens.get(0).pause().resume();
        assertEquals("4/5", ((TextView) page.findViewById(R.id.countPlayTv)).getText().toString());

        AppData.getUserInfo().getReward_video().setLeft(0);
        // Edits only the local user info: no plays left, and inc_time set 3600 seconds past now,
        // in seconds. The resume then shows the timer view.
        AppData.getUserInfo().getReward_video().setInc_time(System.currentTimeMillis() / 1000 + 3600);
        screens.get(0).pause().resume();
        assertEquals(View.VISIBLE, page.findViewById(R.id.videotimeView).getVisibility());
        page.findViewById(R.id.videoChestLl).performClick();
        Intent coolDown = nextStarted();
        assertEquals(CoolDownDialogActivity.class.getName(), coolDown.getComponent().getClassName());
        // With no plays left, the tap opens the cool-down screen with reward_video as its source.
        assertEquals("reward_video", coolDown.getStringExtra("from_type"));
    }

    @Test
    public void theGameListOpensGamesLockedGamesTheNewGameRowAndTheInviteTab() throws Exception {
        tapRow(rows(), R.id.taskTitleTv, home.getString(R.string.lucky_spin));
        org.robolectric.shadows.ShadowActivity.IntentForResult game = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(LuckySpinGameActivity.class.getName(), game.intent.getComponent().getClassName());
        // Games are started for a result, with request code 1 for this row.
        assertEquals(1, game.requestCode);

        // A video-gated game plays the loaded video first; its close opens the game.
        Host.waitFor(() -> com.ad.video.UnitIdRecord.Companion.isPreLoadFinish("video"), 5000);
        tapRow(rows(), R.id.taskTitleTv, home.getString(R.string.fruit_slot));
        // The fruit_slot game starts only after its video closes, so the test waits for the start.
        Host.waitFor(() -> shadowOf(home).peekNextStartedActivityForResult() != null, 5000);
        assertEquals(SlotFruitActivity.class.getName(), shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());

        tapRow(rows(), R.id.taskTitleTv, "Space Adventure");
        Intent locked = shadowOf(home).getNextStartedActivity();
        while (!CoolDownDialogActivity.class.getName().equals(locked.getComponent().getClassName())) {
            locked = shadowOf(home).getNextStartedActivity();
        }
        // A locked game opens the cool-down screen. Its source is the game's name followed by
        // "lock_game", and the lock_game flag is set.
        assertEquals("space_adventurelock_game", locked.getStringExtra("from_type"));
        assertTrue(locked.getBooleanExtra("lock_game", false));

        tapRow(rows(), R.id.taskTitleTv, "new game");
        assertEquals(AdVideoActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        page.findViewById(R.id.freeMoneyLl).performClick();
        // The free-money button moves the pager to index 3, the invite page.
        assertEquals(3, ((ViewPager) home.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void anUnlockedGameIsAnnouncedOnceAndConfirmed() throws Exception {
        for (com.google.gson.JsonElement task : user().getAsJsonArray("daily_tasks")) {
            if (task.getAsJsonObject().get("name").getAsString().equals("space_adventure")) {
                // Only the server's record is changed. InfoMsg then fetches it, and the stored
                // lock game becomes space_adventure.
                task.getAsJsonObject().addProperty("unlock_percent", 100);
            }
        }
        new InfoMsg().send();
        Host.waitFor(() -> "space_adventure".equals(AppData.Store.INSTANCE.getLockGame()), 10000);
        ShadowDialog.reset();
        // The new home shows the unlock notice, which is the dialog that has a negative button.
        openHome(new Intent());
        Dialog unlocked = Host.dialogWith(R.id.negativeTv);
        TextView go = unlocked.findViewById(R.id.positiveTv);
        assertEquals(home.getString(R.string.go), go.getText().toString());
        // The server records the confirmation before Go is tapped, so showing the notice is enough
        // to mark it.
        Host.waitFor(() -> user().getAsJsonArray("daily_tasks").get(3).getAsJsonObject().get("unlock_confirmed").getAsLong() > 0, 10000);
        go.performClick();
        assertFalse(unlocked.isShowing());
        // Go closes the notice and opens JiuGongGeActivity.
        assertEquals(com.wallet.money.module.scratch.JiuGongGeActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        ShadowDialog.reset();
        openHome(new Intent());
        // On a later open, no dialog with a negative button appears, so the notice is shown only
        // once.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertEquals(null, shown.findViewById(R.id.negativeTv));
        }
    }

    @Test
    public void anAppPromoIsInstalledAndPaidOnce() throws Exception {
        RecyclerView offers = page.findViewById(R.id.offerTaskRv);
        Host.waitFor(() -> offers.getChildCount() == 3, 5000);
        int credit = user().get("credit").getAsInt();
        tapRow(offers, R.id.offerTitleTv, "Try our partner app");
        Dialog guide = ShadowDialog.getLatestDialog();
        TextView earn = guide.findViewById(R.id.earnCoinsTv);
        earn.performClick();
        // The first tap on the earn button opens the store page for the partner package, and the
        // server records one promo task.
        assertEquals("market://details?id=com.example.partner", shadowOf(home).getNextStartedActivity().getDataString());
        Host.waitFor(() -> user().getAsJsonArray("app_promo_tasks").size() == 1, 10000);

        home.sendBroadcast(new Intent("android.intent.action.PACKAGE_ADDED", Uri.parse("package:com.example.partner")));
        // The package-added broadcast is handled on the main looper, so idling it lets the button
        // text change.
        ShadowLooper.idleMainLooper();
        assertEquals("EARN COINS NOW", earn.getText().toString());
        // Closed, another promo's button still goes the store's way; this one's, opened again, pays.
        guide.dismiss();
        tapRow(offers, R.id.offerTitleTv, "Find our partner game");
        Dialog other = ShadowDialog.getLatestDialog();
        other.findViewById(R.id.earnCoinsTv).performClick();
        assertTrue(other.isShowing());
        other.dismiss();
        tapRow(offers, R.id.offerTitleTv, "Try our partner app");
        guide = ShadowDialog.getLatestDialog();
        earn = guide.findViewById(R.id.earnCoinsTv);
        earn.performClick();
        // Opened again, the earn button closes the guide and pays 200. The paid promo then leaves
        // the list, going from 3 rows to 2.
        assertFalse(guide.isShowing());
        Host.waitFor(() -> coinDialog() != null, 10000);
        assertEquals("200", ((TextView) coinDialog().findViewById(R.id.freeCoinCountTv)).getText().toString());
        assertEquals(credit + 200, user().get("credit").getAsInt());
        Host.waitFor(() -> offers.getChildCount() == 2, 5000);
    }

    @Test
    public void theSecondOfferWallShowsTheSurveyPanelUntilHomeResumesAndFreeMoneyShowsTheAppWall() throws Exception {
        RecyclerView offers = page.findViewById(R.id.offerTaskRv);
        Host.waitFor(() -> offers.getChildCount() == 3, 5000);
        android.view.ViewGroup content = home.findViewById(android.R.id.content);
        // The offer walls are added as extra children of the activity's content frame, so the
        // count before the tap marks where the new view will sit.
        int views = content.getChildCount();
        tapRow(offers, R.id.offerTitleTv, "Surveys");
        assertEquals(views + 1, content.getChildCount());
        assertEquals("Survey", ((TextView) content.getChildAt(views)).getText().toString());
        screens.get(0).pause().resume();
        // The home resume removes the survey panel.
        assertEquals(views, content.getChildCount());

        tapRow(rows(), R.id.taskTitleTv, "free money");
        assertEquals("App Wall", ((TextView) content.getChildAt(views)).getText().toString());
        content.getChildAt(views).performClick();
        // Tapping the App Wall view removes it again.
        assertEquals(views, content.getChildCount());
    }

    @Test
    public void aShareOfAnUnclaimedPlatformPaysItsCredit() throws Exception {
        assertEquals("30", ((TextView) page.findViewById(R.id.moreCoinTv)).getText().toString());
        int credit = user().get("credit").getAsInt();
        page.findViewById(R.id.shareMoreIv).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).getNextStartedActivityForResult().intent.getAction());
        ShareUtils.setSuccessToShare(true);
        screens.get(0).pause().resume();
        // With the success flag raised, the resume pays the 30 shown. The credit text then becomes
        // invisible.
        Host.waitFor(() -> user().get("credit").getAsInt() == credit + 30, 10000);
        assertTrue(ShadowDialog.getLatestDialog() instanceof CoolCoinDialog);
        assertEquals(View.INVISIBLE, page.findViewById(R.id.moreCoinTv).getVisibility());
    }

    @Test
    public void theGiftBoxOpensTheAdPageTheBannerLoadsAndTheSubtitleCountsFriends() throws Exception {
        // The banner container already has a view when the page opens. The subtitle is awaited
        // until it reads "0/1".
        assertTrue(((FrameLayout) page.findViewById(R.id.adParentFl)).getChildCount() > 0);
        Host.waitFor(() -> "0/1".equals(((TextView) page.findViewById(R.id.free_money_subtitle_tv)).getText().toString()), 5000);
        page.findViewById(R.id.giftBoxAdIv).performClick();
        assertEquals(StartPageAdActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The gift box opens the ad page and hides itself.
        assertEquals(View.GONE, page.findViewById(R.id.giftBoxAdIv).getVisibility());
    }
}
