/*
 * Stand-in for a class of the Google Cloud Messaging / Instance ID client (play-services-gcm and
 * play-services-iid), which no registry serves here (see README, stubs/). Tokens and
 * subscriptions are kept on this device; no push server is reached.
 */
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.io.IOException;
import java.util.UUID;

/**
 * The identity of this app instance, and the tokens issued for it.
 */
public class InstanceID {

    private static final String PREFS = "com.google.android.gms.iid";

    private final SharedPreferences mPrefs;

    private InstanceID(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context);
    }

    /**
     * Returns this instance's token for the sender and scope, made on the first request and kept
     * for the later ones.
     */
    public String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
        if (authorizedEntity == null || authorizedEntity.isEmpty() || scope == null || scope.isEmpty()) {
            throw new IOException("INVALID_PARAMETERS");
        }
        String key = "token|" + authorizedEntity + "|" + scope;
        String token = mPrefs.getString(key, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            mPrefs.edit().putString(key, token).apply();
        }
        return token;
    }

    /**
     * Whether the token is one that this instance issued.
     */
    public static boolean isIssued(Context context, String token) {
        return token != null && getInstance(context).mPrefs.getAll().containsValue(token);
    }
}
