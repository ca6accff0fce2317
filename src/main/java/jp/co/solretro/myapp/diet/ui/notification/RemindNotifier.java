/*
 * Receives a broadcast, looks up a measurement dated today, and posts a reminder notification that
 * opens the main activity only when no such record is found. The database helper comes from
 * OpenHelperManager at the start of onReceive and is released in the finally block, so each
 * getHelper call is paired with a release even when the query throws. The notification text is
 * picked at random from a string array resource.
 */
package jp.co.solretro.myapp.diet.ui.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.Random;

import jp.co.solretro.myapp.diet.MainActivity_;
import jp.co.solretro.myapp.diet.R;
import jp.co.solretro.myapp.diet.model.DatabaseHelper;
import jp.co.solretro.myapp.diet.model.MeasurementDao;
import jp.co.solretro.myapp.diet.model.MeasurementTable;
import jp.co.solretro.util.LogUtil;

import org.joda.time.DateTime;

/**
 * 未登録者向けの通知.
 * 記録済みの状況考慮する
 */
public class RemindNotifier extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            DatabaseHelper helper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
            Dao<MeasurementTable, Long> dao = helper.getDao(MeasurementTable.class);
            MeasurementDao mDao = new MeasurementDao(dao);

            // Midnight today in the default time zone, as epoch millis; this is the key passed to
            // findByDate, so the time-of-day part of now is dropped.
            long measurementDate = new DateTime().withTime(0, 0, 0, 0).getMillis();

            if (mDao.findByDate(measurementDate) != null) {
                LogUtil.d("Notify:登録済みです！");
            } else {
                Intent sendIntent = new Intent(context, MainActivity_.class);
                sendIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every
                // reminder and refreshes its contents instead of creating a new one.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, sendIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                Random ran = new Random();
                String[] notifyText = context.getResources().getStringArray(R.array.notification_messages);

                // nextInt(length) yields 0 to length-1; the message array must hold at least one
                // entry, since nextInt throws on zero.
                int messageIndex = ran.nextInt(notifyText.length);
                // From Lollipop (API 21) the dedicated small icon is used; older versions fall
                // back to the launcher icon.
                int iconRes = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? R.drawable.notify_small_icon : R.drawable.ic_launcher;

                // Vibration pattern: no delay, then three 200 ms pulses with 100 ms gaps. The defaults
                // leave vibration out, as DEFAULT_VIBRATE would replace the pattern.
                Notification notification = new NotificationCompat.Builder(context)
                        .setTicker(context.getString(R.string.notify_barText))
                        .setContentTitle(context.getString(R.string.app_name))
                        .setContentText(notifyText[messageIndex])
                        .setSmallIcon(iconRes)
                        .setVibrate(new long[]{0, 200, 100, 200, 100, 200})
                        .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent)
                        .build();

                notification.flags |= Notification.FLAG_AUTO_CANCEL;

                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // Fixed id 0 means a new reminder replaces any earlier one still shown rather than
                // stacking.
                manager.notify(0, notification);
            }

        } catch (SQLException e) {
        } finally {
            OpenHelperManager.releaseHelper();
        }
    }
}
