/*
 * Schedules repeating wake-up alarms that broadcast to RemindNotifier: daily at 22:00, every three
 * days at 22:00, or from 15 seconds ahead for testing. All three share one PendingIntent built
 * with request code 0 and FLAG_CANCEL_CURRENT, so scheduling through any method replaces the alarm
 * set by another.
 */
package jp.co.solretro.myapp.diet.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import jp.co.solretro.myapp.diet.ui.notification.RemindNotifier;

import org.joda.time.DateTime;

public class AlarmUtil {
    final static private int SET_HOUR = 22;
    final static private int SET_MINUTE = 0;
    final static private int SET_SECOND = 0;
    final static private int SET_MILLIS = 0;

    /**
     * 259200000 ms is 72 hours, the spacing between three-day reminders.
     */
    private final static long REPEAT_SPAN = 259200000;

    public static void dailyAlarmManager(Context context) {
        DateTime dateTime = new DateTime();

        // At or after 22:00, today's slot has passed, so the first alarm moves to tomorrow; at
        // 23:10 it fires the next day at 22:00, while at 21:59 it fires today.
        if (dateTime.getHourOfDay() >= SET_HOUR) {
            dateTime = dateTime.plusDays(1);
        }

        dateTime = dateTime.withTime(SET_HOUR, SET_MINUTE, SET_SECOND, SET_MILLIS);

        PendingIntent sender = createSenderIntent(context);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.setRepeating(AlarmManager.RTC_WAKEUP, dateTime.getMillis(), AlarmManager.INTERVAL_DAY, sender);
    }

    public static void perThreeDaysAlarmManager(Context context) {
        DateTime dateTime = new DateTime();
        // Before 03:00 the start is two days ahead, otherwise three; at 01:00 on day 1 the first
        // alarm is day 3 at 22:00, and at 10:00 on day 1 it is day 4.
        if (dateTime.getHourOfDay() < 3) {
            dateTime = dateTime.plusDays(2);
        } else {
            dateTime = dateTime.plusDays(3);
        }

        dateTime = dateTime.withTime(SET_HOUR, SET_MINUTE, SET_SECOND, SET_MILLIS);

        PendingIntent sender = createSenderIntent(context);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.setRepeating(AlarmManager.RTC_WAKEUP, dateTime.getMillis(), REPEAT_SPAN, sender);
    }

    public static void testAlarmManager(Context context) {
        DateTime dateTime = new DateTime().plusSeconds(15);

        PendingIntent sender = createSenderIntent(context);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.setRepeating(AlarmManager.RTC_WAKEUP, dateTime.getMillis(), AlarmManager.INTERVAL_DAY, sender);
    }

    private static PendingIntent createSenderIntent(Context context) {
        Intent intent = new Intent(context, RemindNotifier.class);

        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }
}
