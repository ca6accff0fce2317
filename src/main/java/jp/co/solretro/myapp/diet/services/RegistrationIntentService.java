/*
 * When a network is active, registers this install for GCM topic pushes. It fetches an InstanceID
 * token and subscribes it to the common myDiet topic. It then subscribes it to myDietA or myDietB,
 * chosen at random. Any exception is caught and logged, so a failed registration shows only in the
 * log.
 */
package jp.co.solretro.myapp.diet.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.iid.InstanceID;

import java.util.Random;

public class RegistrationIntentService extends IntentService {

    private static final String TAG = RegistrationIntentService.class.getSimpleName();

    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            // Locks on the static TAG string, so registrations from any instance in the process
            // run one at a time.
            synchronized (TAG) {

                //ネットワークチェック
                ConnectivityManager cm =
                    (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo ni = cm.getActiveNetworkInfo();
                // With no active network, getActiveNetworkInfo returns null and nothing is
                // registered; nothing here retries later.
                if (ni != null) {

                    InstanceID instanceID = InstanceID.getInstance(this);
                    String token = instanceID.getToken("YOUR_GCM_SENDER_ID",
                        "GCM", null);

                    Log.w(TAG, "GCM Registration Token: " + token);

                    //Topicsに登録
                    GcmPubSub pubSub = GcmPubSub.getInstance(this);
                    pubSub.subscribe(token, "/topics/myDiet", null);

                    Random rnd = new Random();
                    // nextInt(2) yields 0 or 1 with equal odds, so about half of registrations
                    // join each split topic. A new pick is made on every run, so a refreshed token
                    // may land in the other group.
                    if (rnd.nextInt(2) == 1) {
                        GcmPubSub.getInstance(getApplicationContext()).subscribe(token, "/topics/myDietA", null);
                    } else {
                        GcmPubSub.getInstance(getApplicationContext()).subscribe(token, "/topics/myDietB", null);
                    }
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "Failed to update gcm token");
        }
    }


}
