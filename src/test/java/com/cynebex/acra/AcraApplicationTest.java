/*
 * Checks the application's crash reporting under Robolectric. A handled exception must pass
 * through ACRA's toast and dialog and arrive as a form POST at a local HTTP server. A POST to a
 * closed port must surface as ReportSenderException. Both tests point formUri at a local address
 * before anything is sent.
 */
package com.cynebex.acra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.time.Duration;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.acra.ACRA;
import org.acra.CrashReportDialog;
import org.acra.collector.CrashReportData;
import org.acra.sender.ReportSenderException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AcraApplicationTest {
    private Application app;

    @Before
    public void setUp() {
        // ACRA keeps its state in statics that outlive each test's application: forget the last
        // one, so that this application sets ACRA up as it does when its process starts.
        ReflectionHelpers.setStaticField(ACRA.class, "mApplication", null);
        app = RuntimeEnvironment.getApplication();
        app.onCreate();
    }

    @Test
    public void aReportGoesThroughTheDialogToTheServer() throws Exception {
        // The handler runs on the server's thread. This queue hands each recorded post to the test
        // thread, and the poll timeout lets the test wait for it without a fixed sleep.
        BlockingQueue<String> posts = new LinkedBlockingQueue<String>();
        // Port 0 lets the system pick a free port, which is read back from getAddress, so runs
        // never clash over a fixed port.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Records the method and the raw body as one string, such as "POST PACKAGE_NAME=...",
            // so one startsWith check also covers the method.
            String post = exchange.getRequestMethod() + " " + new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
            // Answers 200 with no body (length -1) and only then queues the post, so the sender's
            // request is finished before the test reads it.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            posts.add(post);
        });
        server.start();
        try {
            // ACRAPostSender reads formUri each time it sends, so changing it here, after
            // onCreate, still redirects this report.
            ACRA.getConfig().setFormUri("http://127.0.0.1:" + server.getAddress().getPort() + "/report");
            ACRA.getErrorReporter().handleException(new IllegalStateException("boom"));

            Intent dialogIntent = null;
            // ACRA shows its toast, then waits on the clock before it starts the dialog
            for (int i = 0; i < 200 && dialogIntent == null; i++) {
                // Each round gives ACRA's threads 50 ms of real time, then moves the paused main
                // looper 100 ms forward. At most 200 rounds means about 10 s of real time.
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                dialogIntent = shadowOf(app).getNextStartedActivity();
            }
            assertEquals(CrashReportDialog.class.getName(), dialogIntent.getComponent().getClassName());
            // Builds the dialog from the very intent ACRA started, so the extras it put there
            // reach CrashReportDialog.
            Robolectric.buildActivity(CrashReportDialog.class, dialogIntent).setup();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(app.getString(R.string.crash_dialog_title), shadowOf(dialog).getTitle().toString());
            // The positive button sends the report. Idling runs the main-thread work that the
            // click posts.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            String post = posts.poll(20, TimeUnit.SECONDS);
            assertNotNull("no report reached the server", post);
            // The form body is URL-encoded. It must be decoded before matching text whose colon,
            // spaces and equals signs would otherwise be escaped.
            post = URLDecoder.decode(post, "UTF-8");
            assertTrue(post, post.startsWith("POST "));
            assertTrue(post, post.contains("PACKAGE_NAME=com.cynebex.autostarter"));
            assertTrue(post, post.contains("STACK_TRACE=java.lang.IllegalStateException: boom"));
            // This entry does not come from the report. It is the data map the application hands
            // ACRAPostSender, which putAll adds after the report's fields.
            assertTrue(post, post.contains("AcraApplication=acra-mailer"));
        } finally {
            // Stops at once, with no delay, even when an assertion fails, so the port is freed.
            server.stop(0);
        }
    }

    @Test
    public void aFailedPostThrows() throws Exception {
        // Binding to port 0 reserves a free port. Its number is kept, then the socket is closed,
        // so a connection to it is refused.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        ACRA.getConfig().setFormUri("http://127.0.0.1:" + closed.getLocalPort() + "/report");
        closed.close();
        try {
            // An empty report and an empty map still reach the HTTP send. The connection failure
            // comes back wrapped by the catch in send.
            new ACRAPostSender(new HashMap<String, String>()).send(new CrashReportData());
            fail("the post did not fail");
        } catch (ReportSenderException expected) {
        }
    }
}
