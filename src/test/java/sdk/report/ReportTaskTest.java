/*
 * Checks two separate pieces: a ReportTask subclass sending an install report, and
 * LoadingSpinnerView's animation. The report test fills each hook ReportTask asks for: credentials
 * from the running SDK, a handler that opens a latch when the answer arrives, an extra event
 * parameter, the URL path and a log tag. It then expects sendReport to return true and the server
 * to record a /report path with the app id, user and event.
 */
package sdk.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.ImageView;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adserver.AdServer;
import app.credentials.AppCredentials;
import core.Sdk;
import core.SdkHost;
import sdk.prefs.ResponseHandler;
import spinner.LoadingSpinnerView;
import util.HttpRequestBuilder;

@RunWith(RobolectricTestRunner.class)
public class ReportTaskTest {

    @Test
    public void sendsTheReportOnItsOwnThreadAndHandsTheAnswerToItsHandler() throws Exception {
        AdServer server = SdkHost.start("user-report", SdkHost.TOKEN);
        CountDownLatch answered = new CountDownLatch(1);
        ReportTask report = new ReportTask(SdkHost.APP_ID) {
            @Override
            protected AppCredentials getConfig() {
                return Sdk.getInstance().getCredentials();
            }

            @Override
            protected ResponseHandler getResponseHandler() {
                return new ResponseHandler() {
                    @Override
                    public void onResult() {
                        answered.countDown();
                    }

                    @Override
                    protected String getLogTag() {
                        return "InstallReport";
                    }
                };
            }

            @Override
            protected HttpRequestBuilder buildRequest(HttpRequestBuilder builder) {
                return builder.addParam("event", "install");
            }

            @Override
            protected String getUrl() {
                return "report";
            }

            @Override
            protected String getTag() {
                return "InstallReport";
            }
        };
        // The server is stopped in finally, so a failed assertion does not leave its port taken
        // for later tests.
        try {
            // sendReport returns before the answer arrives, and onResult runs later, so the latch
            // waits up to ten seconds for it.
            assertTrue(report.sendReport(RuntimeEnvironment.getApplication()));
            assertTrue(answered.await(10, TimeUnit.SECONDS));
            String sent = server.requests.get(0);
            // The parameter added in buildRequest follows the app id and user id, so the query
            // ends with &event=install.
            assertTrue(sent, sent.startsWith("/report?appid=11235&uid=user-report") && sent.endsWith("&event=install"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void theLoadingSpinnerTurnsWhileStarted() {
        Application app = RuntimeEnvironment.getApplication();
        LoadingSpinnerView view = new LoadingSpinnerView(app);
        // Child 1 of the spinner is taken as the arc image, so this test depends on that child
        // order.
        ImageView arc = (ImageView) view.getChildAt(1);
        assertEquals("loadingSpinner", view.getContentDescription());
        view.startSpinner();
        // startSpinner attaches an animation to the arc, and stopSpinner removes it, leaving
        // getAnimation null.
        assertNotNull(arc.getAnimation());
        view.stopSpinner();
        assertNull(arc.getAnimation());
    }
}
