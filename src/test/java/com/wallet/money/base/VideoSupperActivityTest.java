/*
 * Tests the rewarded-video flow of VideoSupperActivity against the local game server that Host
 * starts. VideoScreen counts close callbacks and keeps the server's credit reply. The first test
 * plays a video once before the placement is preloaded and once after. Only the second play
 * reaches the close callback, and afterwards both the reply and the server's stored user show 20
 * credits. The second test leaves AdVideoActivity with no video and moves the main looper forward
 * in two steps. The cool-down screen must open only in the second step.
 */
package com.wallet.money.base;

import static org.robolectric.Shadows.shadowOf;
import java.util.concurrent.TimeUnit;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.android.controller.ActivityController;
import com.wallet.money.CoolDownDialogActivity;
import com.wallet.money.AdVideoActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ad.video.AdPlacements;
import com.ad.video.VideoAdLoader;
import com.google.gson.JsonObject;
import com.wallet.money.Host;
import com.wallet.money.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.net.request.S2C_video_tasks;
import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class VideoSupperActivityTest {
    /**
     * A new server is started for each test and stopped in tearDown.
     */
    private GameServer server;

    /** A screen that plays a rewarded video, as Home and the cool-down screen do. */
    public static class VideoScreen extends VideoSupperActivity {
        int closed;
        S2C_video_tasks credited;

        @Override
        public int getLayoutId() {
            return R.layout.activity_start_page_ad;
        }

        @Override
        public void initView() {
        }

        @Override
        public Integer getVideoType() {
            return 2;
        }

        @Override
        public void onRewardedVideoAdClosed() {
            closed++;
        }

        @Override
        public void on_S2C_video_tasks(S2C_video_tasks msg) {
            credited = msg;
        }
    }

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
    public void aVideoPlaysOnlyOnceLoadedAndTheServerCreditsIt() throws Exception {
        VideoScreen screen = Robolectric.buildActivity(VideoScreen.class).setup().get();
        // No video has loaded yet, so this play must not reach onRewardedVideoAdClosed.
        screen.playVideo();
        assertEquals(0, screen.closed);

        VideoAdLoader.preload(screen, AdPlacements.INSTANCE.getVideoPlacementId());
        // Passes only once the placement's preload is marked finished, with a limit of 5000 ms.
        Host.waitFor(() -> com.ad.video.UnitIdRecord.Companion.isPreLoadFinish(AdPlacements.INSTANCE.getVideoPlacementId()), 5000);
        screen.playVideo();
        assertEquals(1, screen.closed);
        Host.waitFor(() -> screen.credited != null, 10000);
        assertEquals(20, screen.credited.getData().getCredit());
        // The first stored user is taken as the app's user. The server's copy of the credit must
        // match the 20 in the reply.
        JsonObject user = server.users.values().iterator().next();
        assertEquals(20, user.get("credit").getAsInt());
    }

    @Test
    public void withNoVideoInTimeTheCoolDownScreenOpens() throws Exception {
        ActivityController<AdVideoActivity> controller = Robolectric.buildActivity(AdVideoActivity.class).setup();
        AdVideoActivity screen = controller.get();
        Host.forgetVideos();
        // After 39 seconds nothing has started, and after 41 seconds the cool-down screen has.
        // This places the screen's wait between those two times.
        ShadowLooper.idleMainLooper(39, TimeUnit.SECONDS);
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(CoolDownDialogActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        // Destroyed here because this controller is local and tearDown only stops the server.
        controller.destroy();
    }
}
