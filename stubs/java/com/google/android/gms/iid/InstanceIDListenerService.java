/*
 * Stand-in for a class of the Google Cloud Messaging / Instance ID client (play-services-gcm and
 * play-services-iid), which no registry serves here (see README, stubs/). Tokens and
 * subscriptions are kept on this device; no push server is reached.
 */
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started with the Instance ID action when the tokens have to be fetched again.
 */
public class InstanceIDListenerService extends Service {

    static final String ACTION = "com.google.android.gms.iid.InstanceID";

    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION.equals(intent.getAction())) {
            onTokenRefresh();
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
