/*
 * Stand-in for a class of the Google Cloud Messaging / Instance ID client (play-services-gcm and
 * play-services-iid), which no registry serves here (see README, stubs/). Tokens and
 * subscriptions are kept on this device; no push server is reached.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

/**
 * Reads what kind of message a received GCM intent carries.
 */
public class GoogleCloudMessaging {

    public static final String MESSAGE_TYPE_MESSAGE = "gcm";

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging();
    }

    /**
     * The intent's message_type extra; a plain message carries none and is "gcm".
     */
    public String getMessageType(Intent intent) {
        String type = intent.getStringExtra("message_type");
        return type == null ? MESSAGE_TYPE_MESSAGE : type;
    }
}
