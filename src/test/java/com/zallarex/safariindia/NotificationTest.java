/*
 * Robolectric tests of the ServiceTest polling service. Items are put on StandIn.server's feed,
 * the service is started with the same intent MainActivity sends, and the main looper advances in
 * five-second steps until one notification appears. The tests check the text-only and picture
 * styles, the tap intent back to MainActivity, that nothing is posted without an active network,
 * and that a destroyed service leaves nothing scheduled.
 */
package com.zallarex.safariindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.zallarex.safariindia.Notification.ServiceTest;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    Application app;
    NotificationManager notifications;

    @Before
    public void server() throws Exception {
        StandIn.start();
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Puts a new item at the end of the feed, with "{base}" standing for the server's address. */
    static void feed(String title, String text, String image) throws Exception {
        // Each item goes onto the edit2.php feed with its title doubling as its id.
        StandIn.server.add("edit2.php", new JSONObject().put("of", 103).put("id", title)
                .put("title", title).put("discription", text).put("image", image));
    }

    /** Starts the service with the intent that MainActivity sends, as Android does. */
    ServiceController<ServiceTest> startService() {
        // Building MainActivity makes it call startService; the recorded intent is then taken from
        // the application.
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent intent = shadowOf(app).getNextStartedService();
        // Creates the service and then sends one start command with flags 0 and start id 1, the
        // order Android uses.
        return Robolectric.buildService(ServiceTest.class, intent).create().startCommand(0, 1);
    }

    /** Lets the clock run for a hundred seconds, as requests come back from the server. */
    static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            // The short real sleep lets network threads hand replies to the main looper between
            // steps; 20 steps of 5 seconds give the hundred seconds.
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        }
    }

    /** Lets the service poll, five seconds at a time, until it posts a notification with that title. */
    Notification posted(String title) throws Exception {
        StandIn.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            // Waits for exactly one notification; a second post would keep the condition false.
            return shadowOf(notifications).size() == 1 && title.equals(
                    shadowOf(notifications).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
        });
        return shadowOf(notifications).getAllNotifications().get(0);
    }

    @Test
    public void aNewItemWithoutPictureIsPostedAsText() throws Exception {
        // The image address ends at the folder with no file name, the case that is posted as plain
        // big text.
        feed("Monsoon offer", "Houseboats at half price.", "{base}/jhankar/img/");
        startService();
        Notification notification = posted("Monsoon offer");
        assertEquals("Houseboats at half price.", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(Notification.BigTextStyle.class.getName(), notification.extras.getString(Notification.EXTRA_TEMPLATE));
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("n", tap.getStringExtra("notification"));
    }

    @Test
    public void aNewItemWithPictureIsPostedWithIt() throws Exception {
        // With a file name, the picture is fetched and posted in big-picture style, also as the
        // large icon.
        feed("Desert festival", "Camel races in Pushkar.", "{base}/jhankar/img/festival.png");
        startService();
        Notification notification = posted("Desert festival");
        assertEquals(Notification.BigPictureStyle.class.getName(), notification.extras.getString(Notification.EXTRA_TEMPLATE));
        assertNotNull(notification.getLargeIcon());
    }

    @Test
    public void withoutNetworkNothingIsPolled() throws Exception {
        // Clearing the active network info makes a connectivity check see no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        startService();
        idle();
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void aDestroyedServicePollsNoMore() throws Exception {
        startService().destroy();
        idle();
        // Duration.ZERO means no task is left queued on the main looper after the service was
        // destroyed.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }
}
