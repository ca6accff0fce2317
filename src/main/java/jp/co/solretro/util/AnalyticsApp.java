package jp.co.solretro.util;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

import jp.co.solretro.myapp.diet.BuildConfig;

/**
 * Application that keeps one Google Analytics tracker per TrackerName for AnalyticsUtil.
 */
public class AnalyticsApp extends Application {

    public enum TrackerName {
        APP_TRACKER
    }

    private final HashMap<TrackerName, Tracker> mTrackers = new HashMap<>();

    /**
     * The tracker is made on first use and reused after that.
     */
    public synchronized Tracker getTracker(TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {
            mTrackers.put(trackerId, GoogleAnalytics.getInstance(this).newTracker(BuildConfig.PROPERTY_ID));
        }
        return mTrackers.get(trackerId);
    }
}
