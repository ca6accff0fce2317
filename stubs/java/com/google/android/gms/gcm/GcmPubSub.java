/*
 * Stand-in for a class of the Google Cloud Messaging / Instance ID client (play-services-gcm and
 * play-services-iid), which no registry serves here (see README, stubs/). Tokens and
 * subscriptions are kept on this device; no push server is reached.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.iid.InstanceID;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Topic subscriptions of this app instance's token.
 */
public class GcmPubSub {

    private static final Pattern TOPIC = Pattern.compile("/topics/[a-zA-Z0-9-_.~%]{1,900}");

    private final Context mContext;

    private GcmPubSub(Context context) {
        mContext = context.getApplicationContext();
    }

    public static GcmPubSub getInstance(Context context) {
        return new GcmPubSub(context);
    }

    /**
     * Records the subscription of the token to the topic. The token must be one that InstanceID
     * issued, and the topic a /topics/ name.
     */
    public void subscribe(String registrationToken, String topic, Bundle extras) throws IOException {
        if (!InstanceID.isIssued(mContext, registrationToken)) {
            throw new IOException("INVALID_PARAMETERS");
        }
        if (topic == null || !TOPIC.matcher(topic).matches()) {
            throw new IllegalArgumentException("Invalid topic name: " + topic);
        }
        SharedPreferences prefs = mContext.getSharedPreferences("com.google.android.gms.gcm", Context.MODE_PRIVATE);
        Set<String> topics = new HashSet<>(prefs.getStringSet(registrationToken, new HashSet<String>()));
        topics.add(topic);
        prefs.edit().putStringSet(registrationToken, topics).apply();
    }
}
