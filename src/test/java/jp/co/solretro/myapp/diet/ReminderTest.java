/*
 * Checks the evening reminder under Robolectric. AlarmUtil.dailyAlarmManager must register a
 * repeating alarm whose pending intent targets RemindNotifier. RemindNotifier.onReceive must post
 * notification 0 only while the store has no record for today. The second test runs in a set
 * order: it fires the receiver on an empty store, then clears notifications and records a weight,
 * then fires again, so the final missing notification can only come from the new record.
 */
package jp.co.solretro.myapp.diet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.util.Arrays;

import jp.co.solretro.myapp.diet.ui.notification.RemindNotifier;
import jp.co.solretro.myapp.diet.util.AlarmUtil;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * The daily reminder at 22:00, which notifies only while today has no record.
 */
public class ReminderTest extends AppTest {

    private final Context mContext = RuntimeEnvironment.getApplication();
    /**
     * Both tests read from this manager's shadow, which keeps every notification posted in the
     * test application.
     */
    private final NotificationManager mManager =
            (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void reminderIsScheduledDailyAtTen() {
        // Registers the alarm in the shadow alarm manager so the next scheduled alarm can be read
        // back.
        AlarmUtil.dailyAlarmManager(mContext);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        DateTime at = new DateTime(alarm.getTriggerAtMs());
        assertEquals(22, at.getHourOfDay());
        assertEquals(0, at.getMinuteOfHour());
        // The trigger must be the next 22:00 still ahead: before 22:00 that is today's, after it
        // tomorrow's, and either one falls before now plus one day.
        assertTrue(at.isAfterNow() && at.isBefore(new DateTime().plusDays(1)));
        // The interval must be one day, so the alarm repeats each evening instead of firing once.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(RemindNotifier.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void notifiesOnlyWithoutTodaysRecord() {
        // An empty intent is enough, since only the store's state decides whether a notification
        // is posted.
        new RemindNotifier().onReceive(mContext, new Intent());
        Notification notification = shadowOf(mManager).getNotification(0);
        assertEquals(mContext.getString(R.string.app_name), shadowOf(notification).getContentTitle());
        // Any entry of notification_messages passes, so the test does not fix which message is
        // picked.
        assertTrue(Arrays.asList(mContext.getResources().getStringArray(R.array.notification_messages))
                .contains(shadowOf(notification).getContentText().toString()));
        assertEquals(MainActivity_.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // Clearing here keeps the first notification 0 from satisfying the null check at the end.
        mManager.cancelAll();
        // A weight of 60 recorded for today is the only change between the two receiver calls.
        dao().registerToDay(60f);
        new RemindNotifier().onReceive(mContext, new Intent());
        assertNull(shadowOf(mManager).getNotification(0));
    }
}
