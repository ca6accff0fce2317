/*
 * Turns each received GCM push into a promotional notification on the IntentService worker thread.
 * onHandleIntent reads title, body, advertApp, url and useImage from the extras. It picks
 * app-specific icon and picture resources, builds the notification, and makes a tap open the url
 * with WeightChartActivity_'s parent activities on the back stack. A push with no title, an
 * unrecognised advertApp or no url posts nothing. onCreate builds the Handler that showToast uses
 * to reach the main thread.
 */
package jp.co.solretro.myapp.diet.services;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import jp.co.solretro.myapp.diet.R;
import jp.co.solretro.myapp.diet.WeightChartActivity_;

public class GcmMessageHandler extends IntentService {

    /**
     * Holds the message extra from the most recent push that got this far. It is null if that push
     * had none, and it is what showToast displays.
     */
    String mes;
    /**
     * IntentService runs onCreate on the main thread, so Runnables posted here run there rather
     * than on the worker thread.
     */
    private Handler handler;

    public GcmMessageHandler() {
        // The name is given to IntentService's worker thread.
        super("GcmMessageHandler");
    }
    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler();
    }
    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            Bundle extras = intent.getExtras();
            GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
            // The getMessageType() intent parameter must be the intent you received
            // in your BroadcastReceiver.
            gcm.getMessageType(intent);

            // Post notification of received message.
            String body = extras.getString("body");
            String title = extras.getString("title");
            // The empty-string default lets the equals chain below run without a null check; an
            // empty value matches no branch.
            String advertApp = extras.getString("advertApp", "");
            String url = extras.getString("url");
            // A push without a title posts nothing.
            if (title != null) {
                Resources r               = getResources();
                // This is only the starting value: each of the six branches that continue replaces
                // it.
                Bitmap    largeIcon       = BitmapFactory.decodeResource(r, R.drawable.mydiet_icon_color);
                // It is left unassigned here; the final else returns, so every path that reaches
                // the builder has assigned it.
                Bitmap    expandContent;
                // advertApp picks both the large icon and the expanded picture. Any other value, or
                // none, ends handling without a notification.
                if (advertApp.equals("myNikki")) {
                    largeIcon = BitmapFactory.decodeResource(r, R.drawable.mynikki_icon_color);
                    expandContent = BitmapFactory.decodeResource(r, R.drawable.notification_image_mynikki);
                } else if (advertApp.equals("myAlbum")) {
                    largeIcon = BitmapFactory.decodeResource(r, R.drawable.myalbum_icon_color);
                    expandContent = BitmapFactory.decodeResource(r, R.drawable.notification_image_myalbum);
                } else if (advertApp.equals("myDiet")) {
                    largeIcon = BitmapFactory.decodeResource(r, R.drawable.mydiet_icon_color);
                    expandContent = BitmapFactory.decodeResource(r, R.drawable.notification_image_mydiet);
                } else if (advertApp.equals("myMemo")) {
                    largeIcon = BitmapFactory.decodeResource(r, R.drawable.mymemo_icon_color);
                    expandContent = BitmapFactory.decodeResource(r, R.drawable.notification_image_mymemo);
                } else if (advertApp.equals("myMusic")) {
                    largeIcon = BitmapFactory.decodeResource(r, R.drawable.mymusic_icon_color);
                    expandContent = BitmapFactory.decodeResource(r, R.drawable.notification_image_mymusic);
                } else if (advertApp.equals("myKakeibo")) {
                    largeIcon = BitmapFactory.decodeResource(r, R.drawable.mykakeibo_icon_color);
                    expandContent = BitmapFactory.decodeResource(r, R.drawable.notification_image_mykakeibo);
                } else {
                    return;
                }
                // Stored on the instance so a later showToast can read it.
                mes = extras.getString("message");

                // The vibrate pattern is a 1000 ms delay, then 1000 ms of vibration; the defaults
                // leave vibration out, as DEFAULT_VIBRATE would replace it. CATEGORY_PROMO marks the
                // notification as promotional.
                NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.notify_small_icon)
                        .setLargeIcon(largeIcon)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setCategory(NotificationCompat.CATEGORY_PROMO)
                        .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                        .setOngoing(true)
                        .setAutoCancel(true)
                        .setVibrate(new long[]{1000, 1000});

                // Only the exact text "true" adds the expanded picture; "True", "1" or a missing
                // extra keep the plain notification. In the expanded view the body becomes the
                // summary line.
                if ("true".equals(extras.getString("useImage"))) {
                    NotificationCompat.BigPictureStyle pictureStyle = new NotificationCompat.BigPictureStyle()
                        .bigPicture(expandContent)
                        .setBigContentTitle(title)
                        .setSummaryText(body);
                    mBuilder.setStyle(pictureStyle);
                }

                // Tapping the notification sends ACTION_VIEW with the url extra as its data. Without
                // a url, Uri.parse throws and no notification is posted.
                Intent i = new Intent(Intent.ACTION_VIEW);
                try {
                    i.setData(Uri.parse(url));
                } catch (NullPointerException e) {
                    return;
                }

                TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
                // The parent activities declared for WeightChartActivity_ are placed beneath the
                // view intent, so backing out of the opened url goes into the app.
                stackBuilder.addParentStack(WeightChartActivity_.class);
                stackBuilder.addNextIntent(i);

                // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching existing PendingIntent
                // and refreshes its contents with the newest intents.
                PendingIntent resultPendingIntent =
                    stackBuilder.getPendingIntent(
                        0,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    );
                mBuilder.setContentIntent(resultPendingIntent);
                NotificationManager mNotificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // The id is fixed at 1, so each new push replaces the notification already shown
                // rather than adding a second one.
                mNotificationManager.notify(1, mBuilder.build());
            }
        } finally {
            // Marks the wakeful intent's work as finished, which releases its wake lock, on every
            // way out of the handling.
            GcmBroadcastReceiver.completeWakefulIntent(intent);
        }
    }

    /**
     * The toast is shown from the main-thread handler. mes is read when the Runnable runs, not
     * when it is posted, so a newer push can change the text.
     */
    public void showToast(){
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), mes, Toast.LENGTH_LONG).show();
            }
        });

    }
}
