/*
 * Checks the push side of the app. RegistrationIntentService must subscribe the instance token to
 * the app topic and one group topic, and a token refresh must start that service again. A received
 * GCM broadcast must be handed to GcmMessageHandler, which turns a promotion into notification 1
 * when the message names a known app and carries the needed extras. handle builds a fresh handler
 * each time and returns whatever notification 1 is at that moment, so a test that expects null
 * after a posted one must cancel first.
 */
package jp.co.solretro.myapp.diet.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.util.Set;

import jp.co.solretro.myapp.diet.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

/**
 * Registering for push messages, and a pushed promotion becoming a notification.
 */
public class PushTest extends AppTest {

    private final Application mApp = RuntimeEnvironment.getApplication();

    @Test
    @SuppressWarnings("unchecked")
    public void registrationSubscribesTheTokenToTheAppTopicAndOneGroup() {
        // Calls onHandleIntent directly so registration runs on the test thread.
        Robolectric.buildIntentService(RegistrationIntentService.class).create().get().onHandleIntent(new Intent());
        Set<String> topics = null;
        // The loop keeps the last value in the GCM preferences, taken here as the only entry and a
        // set of topics. With no entry, topics stays null and the next assertion fails with a
        // NullPointerException.
        for (Object value : mApp.getSharedPreferences("com.google.android.gms.gcm", Context.MODE_PRIVATE).getAll().values()) {
            topics = (Set<String>) value;
        }
        assertTrue(topics.contains("/topics/myDiet"));
        // Exactly two topics: the app topic and one of the A or B groups, either being accepted.
        assertEquals(2, topics.size());
        assertTrue(topics.contains("/topics/myDietA") || topics.contains("/topics/myDietB"));
    }

    @Test
    public void tokenRefreshRegistersAgain() {
        // Starting the listener with the InstanceID action stands in for a token refresh, which
        // must start the registration service.
        Robolectric.buildService(MyInstanceIDListenerService.class,
                new Intent("com.google.android.gms.iid.InstanceID")).create().startCommand(0, 1);
        assertEquals(RegistrationIntentService.class.getName(),
                shadowOf(mApp).getNextStartedService().getComponent().getClassName());
    }

    private Intent message(String advertApp, String useImage) {
        // Builds a promotion with every extra the handler reads. Tests remove or change extras to
        // reach the other cases.
        return new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("title", "New app").putExtra("body", "Try it").putExtra("advertApp", advertApp)
                .putExtra("useImage", useImage).putExtra("url", "http://apps.example/");
    }

    private Notification handle(Intent received) {
        GcmMessageHandler handler = Robolectric.buildIntentService(GcmMessageHandler.class).create().get();
        handler.onHandleIntent(received);
        // Notification 1 is the id promotions are expected to use, and null means nothing was
        // posted.
        return shadowOf((NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
    }

    @Test
    public void receivedMessageReachesTheHandlerAndIsNotified() {
        mApp.sendBroadcast(message("myAlbum", "true"));
        // Idling lets the broadcast reach its receiver, which must start GcmMessageHandler with
        // the message.
        idle();
        Intent handed = shadowOf(mApp).getNextStartedService();
        assertEquals(GcmMessageHandler.class.getName(), handed.getComponent().getClassName());

        Notification notification = handle(handed);
        assertEquals("New app", shadowOf(notification).getContentTitle());
        assertEquals("Try it", shadowOf(notification).getContentText());
        // Setting useImage to true gives a big-picture notification.
        assertEquals("android.app.Notification$BigPictureStyle", notification.extras.getString(Notification.EXTRA_TEMPLATE));
        // The tap intent is the second of the pending intent's saved intents, a view of the
        // message's url.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntents()[1];
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://apps.example/", opened.getDataString());
    }

    @Test
    public void imageOnlyWhenAskedAndNothingForAnUnknownApp() {
        // With useImage set to false there is no picture style. Notifications are cancelled next
        // so the null that follows reflects only the unknown app.
        assertNull(handle(message("myMusic", "false")).extras.getString(Notification.EXTRA_TEMPLATE));
        ((NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        assertNull(handle(message("otherApp", "true")));
        // myKakeibo counts as a known app, while otherApp posts nothing.
        assertNotNull(handle(message("myKakeibo", "true")));
    }

    @Test
    public void aMessageLackingAnExtraPostsNoNotificationYetReleasesTheWakeLock() {
        mApp.sendBroadcast(message("otherApp", "true"));
        idle();
        assertNull(handle(shadowOf(mApp).getNextStartedService()));
        // Even when the message is dropped, the wake lock taken for delivery must no longer be
        // held.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        // A missing advertApp or url means no notification.
        for (String extra : new String[]{"advertApp", "url"}) {
            Intent lacking = message("myDiet", "true");
            lacking.removeExtra(extra);
            assertNull(handle(lacking));
        }
        Intent noImage = message("myDiet", "true");
        noImage.removeExtra("useImage");
        // A missing useImage still posts a notification, but without the picture style.
        assertNull(handle(noImage).extras.getString(Notification.EXTRA_TEMPLATE));
    }
}
