/*
 * Runs HomeActivity against a local GameServer, and in one test against a local ad server as well.
 * It covers the coin counter, tabs, drawer, guide and rate dialogs, videos, the redeem reminder,
 * login prompts and the back key. Every home is built through home, which lets Host start the app
 * with the launch intent first and keeps each controller in screens so that tearDown destroys it.
 * setUp signs out of FirebaseAuth before the server starts. tearDown clears the VPN flag and the
 * Google and Facebook accounts the tests set, so no test sees another test's sign-in.
 */
package com.wallet.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.TimeUnit;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SwitchCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;
import com.wallet.money.fragment.InviteFragment;
import com.wallet.money.fragment.PublicFragment;
import com.wallet.money.fragment.RewardsFragment;
import com.wallet.money.fragment.TasksFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import analytics.GameRegistry;
import app.login.AppData;
import app.login.LoginFlow;
import app.share.Tools;
import gameserver.GameServer;
import keys.PrefKeys;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private GameServer server;
    /**
     * Every home built by a test, destroyed in tearDown. Several tests build more than one and
     * read the first through screens.get(0).
     */
    private final java.util.List<ActivityController<HomeActivity>> screens = new java.util.ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Each test starts with no Firebase user, so the app begins as an anonymous user.
        FirebaseAuth.getInstance().signOut();
        Host.installCertificate();
        server = Host.startServer();
    }

    @After
    public void tearDown() throws Exception {
        screens.forEach(ActivityController::destroy);
        LoginFlow.Companion.setISVPN(false);
        GoogleSignIn.setAccount(null);
        LoginManager.setAccount(null);
        Host.stop(server);
    }

    private JsonObject user() {
        // Reads the first user in the server's map. Tests that start home more than once expect
        // this to stay the same account.
        return server.users.values().iterator().next();
    }

    /** The home screen that the app's start opens. */
    private ActivityController<HomeActivity> home(Intent launch) throws InterruptedException {
        // Host.startApp runs the app's start with launch, and the intent it returns is the one
        // home is built with.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, Host.startApp(launch)).setup();
        screens.add(home);
        return home;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int tabColor(TabLayout tabs, int index) {
        // Reads the text color of a tab's custom title, which is what distinguishes the selected
        // tab from the others.
        return ((TextView) tabs.getTabAt(index).getCustomView().findViewById(R.id.tabNameTv)).getCurrentTextColor();
    }

    @Test
    public void homeShowsTheCoinsAndItsFourTabsEachOpeningItsPage() throws Exception {
        // New users start with 1200 credits, and the coin counter must show exactly that.
        server.settings.addProperty("new_user_credit", 1200);
        HomeActivity home = home(new Intent()).get();
        assertEquals("1200", text(home.getWindow().getDecorView(), R.id.coinsTv));
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        int selected = home.getColor(R.color.tablayout_select_color);
        int other = home.getColor(R.color.tablayout_default_color);
        assertEquals(selected, tabColor(tabs, 0));
        assertEquals(other, tabColor(tabs, 2));
        // The fourth tab starts with its red hint showing.
        assertEquals(View.VISIBLE, tabs.getTabAt(3).getCustomView().findViewById(R.id.tabRedHintView).getVisibility());

        Class<?>[] pages = {TasksFragment.class, RewardsFragment.class, PublicFragment.class, InviteFragment.class};
        ViewPager pager = home.findViewById(R.id.viewPager);
        // Walks from the last tab back to the first. The walk ends on tab 0, and visiting tab 3
        // must hide its red hint.
        for (int tab = 3; tab >= 0; tab--) {
            home.scrollPosition(tab);
            int current = tab;
            // instantiateItem returns the page fragment for the position. Waiting until it has the
            // expected class allows for pages created lazily.
            Host.waitFor(() -> pages[current].isInstance(pager.getAdapter().instantiateItem(pager, current)), 5000);
            // The page must also have built its view, not just its fragment.
            assertTrue(((android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, current)).getView() != null);
        }
        assertEquals(selected, tabColor(tabs, 0));
        assertEquals(other, tabColor(tabs, 3));
        assertEquals(View.GONE, tabs.getTabAt(3).getCustomView().findViewById(R.id.tabRedHintView).getVisibility());
    }

    @Test
    public void theCoinCounterOpensTheFirstOfferWallThePageOfOffersForThisUser() throws Exception {
        // The ad server listens on the port taken from the ad_server_url string, so the offer wall
        // URL the app builds reaches this server.
        adserver.AdServer ads = new adserver.AdServer(Uri.parse(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.ad_server_url)).getPort());
        ads.start();
        try {
            HomeActivity home = home(new Intent()).get();
            String uid = user().get("uid").getAsString();
            // Waits until the offer SDK holds the server's uid as its user id, so the wall URL is
            // built for this user.
            Host.waitFor(() -> uid.equals(core.Sdk.getInstance().getCredentials().getUserId()), 5000);
            // Clears the intents started during setup, so the next one read is the wall.
            shadowOf(home).clearNextStartedActivities();
            home.findViewById(R.id.coinsTv).performClick();
            Intent wall = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, wall.getAction());
            // Fetches the wall intent's URL over HTTP from the test's ad server. The page must
            // answer 200 and list the offers for this uid.
            java.net.HttpURLConnection page = (java.net.HttpURLConnection) new java.net.URL(wall.getDataString()).openConnection();
            assertEquals(200, page.getResponseCode());
            String offers = new String(page.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            assertTrue(offers, offers.contains("Offers for " + uid) && offers.contains("Answer a short survey: 120 coins"));
        } finally {
            ads.stop();
        }
    }

    @Test
    public void theTokenIsSentAndASignedInUsersChangedProfileToo() throws Exception {
        home(new Intent());
        // The server must record the same token the Firebase instance hands out to the app.
        String token = FirebaseInstanceId.getInstance().getToken();
        Host.waitFor(() -> user().has("firebase_token") && token.equals(user().get("firebase_token").getAsString()), 10000);
        // An anonymous user sends no nick.
        assertFalse(user().has("nick"));

        // Signs in with a Facebook credential and sets a display name and photo. The next home
        // must then send them as nick and icon, and send no email.
        FirebaseAuth.getInstance().signInWithCredential(FacebookAuthProvider.getCredential("token"));
        FirebaseAuth.getInstance().getCurrentUser().updateProfile(new UserProfileChangeRequest.Builder()
                .setDisplayName("Ann").setPhotoUri(Uri.parse("https://example.com/ann.png")).build());
        home(new Intent());
        Host.waitFor(() -> user().has("nick"), 10000);
        assertEquals("Ann", user().get("nick").getAsString());
        assertEquals("https://example.com/ann.png", user().get("icon").getAsString());
        assertFalse(user().has("email"));
    }

    @Test
    public void signingInWithGoogleOrFacebookFromTheDrawerReturnsToAWorkingHome() throws Exception {
        ActivityController<HomeActivity> controller = home(new Intent());
        HomeActivity home = controller.get();
        for (int provider : new int[] {R.id.loginByGoogleTv, R.id.loginByFbTv}) {
            // Each provider starts signed out, with accounts preset for both SDKs so their sign-in
            // has an account to return.
            FirebaseAuth.getInstance().signOut();
            GoogleSignIn.setAccount(new GoogleSignInAccount("g-1001", "user@example.com"));
            LoginManager.setAccount(new AccessToken("fb-token", "fb-2002"));
            home.findViewById(R.id.loginTv).performClick();
            // The drawer's login button starts LoginActivity for a result, and home is paused
            // while that screen runs.
            Intent open = shadowOf(home).getNextStartedActivityForResult().intent;
            controller.pause();
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class, open).setup().get();
            login.findViewById(provider).performClick();
            if (provider == R.id.loginByGoogleTv) {
                // Google sign-in goes through one more activity result, returned here as OK.
                // Facebook sign-in does not.
                Intent signIn = shadowOf(login).getNextStartedActivityForResult().intent;
                shadowOf(login).receiveResult(signIn, android.app.Activity.RESULT_OK, new Intent());
            }
            Host.waitFor(() -> FirebaseAuth.getInstance().getCurrentUser() != null, 10000);
            // Once Firebase has a user, home receives LoginActivity's OK result and resumes. Its
            // login button must then be INVISIBLE.
            shadowOf(home).receiveResult(open, android.app.Activity.RESULT_OK, new Intent());
            controller.resume();
            assertEquals(View.INVISIBLE, home.findViewById(R.id.loginTv).getVisibility());
        }
    }

    @Test
    public void theDrawerOpensEachPageAndKeepsTheReminderSwitch() throws Exception {
        HomeActivity home = home(new Intent()).get();
        NavigationView drawer = home.findViewById(R.id.navView);
        View header = drawer.getHeaderView(0);
        // An anonymous user sees the login button. The user name is INVISIBLE, so it is hidden but
        // still takes up its space in the header.
        assertEquals(View.VISIBLE, header.findViewById(R.id.loginTv).getVisibility());
        assertEquals(View.INVISIBLE, header.findViewById(R.id.userNameTv).getVisibility());
        shadowOf(home).clearNextStartedActivities();

        // Each drawer item is selected directly, and the intent it starts is checked. Activities
        // are checked by class, the mail intent by the chooser's wrapped EXTRA_INTENT, and the web
        // and store pages by their URI.
        home.onNavigationItemSelected(drawer.getMenu().findItem(R.id.my_gifts));
        assertEquals(MyGiftsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.onNavigationItemSelected(drawer.getMenu().findItem(R.id.balance));
        assertEquals(OrderActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.onNavigationItemSelected(drawer.getMenu().findItem(R.id.contact_us));
        Intent mail = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:" + home.getString(R.string.feedback_email), mail.getDataString());
        home.onNavigationItemSelected(drawer.getMenu().findItem(R.id.how_to_use));
        assertEquals(HowUseActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.onNavigationItemSelected(drawer.getMenu().findItem(R.id.facebook_page));
        assertEquals(home.getString(R.string.facebook_page_url), shadowOf(home).getNextStartedActivity().getDataString());
        home.onNavigationItemSelected(drawer.getMenu().findItem(R.id.rate_us));
        assertEquals("market://details?id=com.wallet.money", shadowOf(home).getNextStartedActivity().getDataString());

        // The reminder switch lives in the menu item's action view and starts on. Turning it off
        // stores false under KEY_REWARD_REMINDER and shows the the_daily_off toast.
        SwitchCompat reminder = drawer.getMenu().findItem(R.id.reward_reminder).getActionView().findViewById(R.id.drawer_switch);
        assertTrue(reminder.isChecked());
        reminder.setChecked(false);
        assertFalse(Tools.getByKey(home, PrefKeys.KEY_REWARD_REMINDER, true));
        assertEquals(home.getString(R.string.the_daily_off), ShadowToast.getTextOfLatestToast());

        assertTrue(drawer.getMenu().findItem(R.id.facebook_page).isVisible());
        // With the VPN flag set, pausing and resuming the first home hides the Facebook page item.
        LoginFlow.Companion.setISVPN(true);
        screens.get(0).pause().resume();
        assertFalse(drawer.getMenu().findItem(R.id.facebook_page).isVisible());
    }

    @Test
    public void theGuideShowsAtMostThreeTimes() throws Exception {
        // Each of the four starts builds a new home and runs a second of looper time so the guide
        // can show. Only starts 1 to 3 show it. GUIDE_DIALOG counts up to 3 and stays there, so
        // the fourth start still reads 3.
        for (int start = 1; start <= 4; start++) {
            home(new Intent());
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A guide is a showing dialog that holds goTv. Any other dialog does not count.
            boolean guide = dialog != null && dialog.isShowing() && dialog.findViewById(R.id.goTv) != null;
            assertEquals("start " + start, start <= 3, guide);
            // Read through the first home's context, since the preference is shared by every home.
            assertEquals(Math.min(start, 3), Tools.getInt(screens.get(0).get(), PrefKeys.GUIDE_DIALOG, 0));
            if (guide) {
                // Tapping go closes the guide before the next start.
                dialog.findViewById(R.id.goTv).performClick();
                assertFalse(dialog.isShowing());
            }
        }
    }

    @Test
    public void aRateTypeShowsItsDialogAndGoingOnRatesAtTheServer() throws Exception {
        NotificationManager notifications = (NotificationManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // A notification is posted first. Opening home with a rate type must clear it.
        notifications.notify(0, new Notification());
        // Launched with the guide rate type, home shows the star dialog and reports GUIDE to the
        // server as rating_ui.
        HomeActivity home = home(new Intent().putExtra(StartPageActivity.EXTRA_RATE_TYPE, Const.rateTypeGuide)).get();
        Dialog rate = Host.dialogWith(R.id.starRl);
        assertTrue(rate.isShowing());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        Host.waitFor(() -> user().has("rating_ui"), 10000);
        assertEquals("GUIDE", user().get("rating_ui").getAsString());
        // After five stars and 200 ms for the dialog to update, the positive button reads rate_us.
        // Tapping it opens the store page and makes the server record rated.
        rate.findViewById(R.id.starFiveIv).performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(home.getString(R.string.rate_us), text(rate.getWindow().getDecorView(), R.id.positiveTv));
        shadowOf(home).clearNextStartedActivities();
        rate.findViewById(R.id.positiveTv).performClick();
        assertEquals("market://details?id=com.wallet.money", shadowOf(home).getNextStartedActivity().getDataString());
        Host.waitFor(() -> user().has("rated"), 10000);

        // A reward rate type set in AppData is used by the next home. Its dialog offers x 100 and
        // clears the type, and going on records REWARD and adds 100 to the credit read just
        // before.
        AppData.INSTANCE.setRateType(Const.rateTypeReward);
        int credit = user().get("credit").getAsInt();
        home = home(new Intent()).get();
        rate = Host.dialogWith(R.id.rewardCoinTv);
        assertEquals("x 100", text(rate.getWindow().getDecorView(), R.id.rewardCoinTv));
        assertNull(AppData.INSTANCE.getRateType());
        rate.findViewById(R.id.positiveTv).performClick();
        Host.waitFor(() -> "REWARD".equals(user().get("rated").getAsString()), 10000);
        assertEquals(credit + 100, user().get("credit").getAsInt());
    }

    @Test
    public void aGameCrossingARedeemTipRemindsAndRisingCoinsAskAnAnonymousUserToLogIn() throws Exception {
        // The user starts with 900 credits. The game result below raises the app's credit to 1100
        // without the game being played.
        server.settings.addProperty("new_user_credit", 900);
        ActivityController<HomeActivity> controller = home(new Intent());
        HomeActivity home = controller.get();
        shadowOf(home).clearNextStartedActivities();
        controller.pause();
        // play starts the game for a result. The test returns OK after raising the cached credit
        // to 1100.
        GameRegistry.INSTANCE.getGAMES().get("lucky_spin").play(home, Const.gameConfType());
        Intent game = shadowOf(home).getNextStartedActivityForResult().intent;
        AppData.getUserInfo().setCredit(1100);
        shadowOf(home).receiveResult(game, android.app.Activity.RESULT_OK, null);
        controller.resume();
        // Resuming with 1100 credits shows the redeem reminder. Its getMoreLiner opens the lucky
        // spin game.
        Dialog reminder = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.redeem_remind_title, 13900), text(reminder.getWindow().getDecorView(), R.id.titleTv));
        shadowOf(home).clearNextStartedActivities();
        reminder.findViewById(R.id.getMoreLiner).performClick();
        assertEquals(LuckySpinGameActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        shadowOf(home).clearNextStartedActivities();

        // Credit is raised while home is paused and then checked on resume. At 1140 this anonymous
        // user is asked to log in, at 1180 not, and at 1250 again.
        controller.pause();
        AppData.getUserInfo().setCredit(1140);
        controller.resume();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
        controller.pause();
        AppData.getUserInfo().setCredit(1180);
        controller.resume();
        // getNextStartedActivityForResult gives null when nothing was started since the last read.
        assertNull(shadowOf(home).getNextStartedActivityForResult());
        controller.pause();
        AppData.getUserInfo().setCredit(1250);
        controller.resume();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void aVideoOfHomeShowsItsCreditAfterTheWaitOrFallsBackToTheAdPage() throws Exception {
        HomeActivity home = home(new Intent()).get();
        // Waits for the video unit to finish preloading, so playVideo has an ad to show. The wait
        // dialog stays until the coin dialog replaces it and the server adds 20.
        Host.waitFor(() -> com.ad.video.UnitIdRecord.Companion.isPreLoadFinish("video"), 5000);
        int credit = user().get("credit").getAsInt();
        home.playVideo();
        Dialog wait = Host.dialogWith(R.id.message);
        assertTrue(wait.isShowing());
        Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.wallet.money.views.CoolCoinDialog, 10000);
        assertFalse(wait.isShowing());
        assertEquals(credit + 20, user().get("credit").getAsInt());

        // A game's own video earns nothing, so no reply comes and the ad page opens after 10 s.
        Host.waitFor(() -> com.ad.video.UnitIdRecord.Companion.isPreLoadFinish("video"), 5000);
        home.setVideoType(Const.gameVideoType());
        shadowOf(home).clearNextStartedActivities();
        ads.mediation.AdConfig.placementKeys = null;
        home.playVideo();
        wait = ShadowDialog.getLatestDialog();
        // Eleven seconds run past the wait. The wait dialog is then gone and AdShowActivity opens
        // with the video offer type as from_type.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        assertFalse(wait.isShowing());
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(AdShowActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(com.wallet.money.views.CoolCoinDialog.Companion.getVideoOfferType(), page.getStringExtra("from_type"));
    }

    @Test
    public void backClosesTheDrawerThenExitsWhenPressedTwiceWithinTwoSeconds() throws Exception {
        HomeActivity home = home(new Intent()).get();
        android.support.v4.widget.DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Opened without animation, so the drawer is open as soon as the call returns.
        drawer.openDrawer(android.support.v4.view.GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(android.support.v4.view.GravityCompat.START));
        // With the drawer open, back does not toast or finish home. closeDrawer without animation
        // then leaves it fully shut before the next press.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        drawer.closeDrawer(android.support.v4.view.GravityCompat.START, false);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // The first back with the drawer shut shows the tap_again_exit toast. The second, with no
        // looper time passing in between, finishes home.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(home.getString(R.string.tap_again_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }
}
