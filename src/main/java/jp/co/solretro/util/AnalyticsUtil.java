/*
 * Sends Google Analytics event and screen hits through the application's app tracker, after
 * checking a boolean resource switch and that the application is an AnalyticsApp. Every send
 * method sets or clears the tracker's screen name around the hit, so the shared tracker is left
 * with no screen name afterwards. The static custom dimension set by setCustomDimention is
 * attached only to hits from sendScreenAnalytics, and it stays in effect for all later screen hits
 * until it is set again.
 */
package jp.co.solretro.util;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import jp.co.solretro.myapp.diet.R;

public class AnalyticsUtil {

    /**
     * Index 0, the default, means no custom dimension is sent.
     */
    private static int sCustomIndex;
    private static String sCustomName;
    private AnalyticsUtil() {}

    public static void setCustomDimention(int index, String name) {
        sCustomIndex = index;
        sCustomName = name;
    }

    public static void sendEventAnalytics(Activity activity, String category, String action, String label) {
        // Returns silently on a null activity, when analytics is switched off in resources, or
        // when the application is not an AnalyticsApp, which makes the later cast safe.
        if (activity == null || !isEnable(activity) || !isAnalyticsApp(activity)) return;
        Tracker t = ((AnalyticsApp) activity.getApplication()).getTracker(AnalyticsApp.TrackerName.APP_TRACKER);

        t.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
        // Clears the screen name so later hits from the shared tracker don't carry a stale one.
        t.setScreenName(null);
    }

    public static void sendEventAnalytics(Activity activity, String category, String action, String label, long value) {
        if (activity == null || !isEnable(activity) || !isAnalyticsApp(activity)) return;
        Tracker t = ((AnalyticsApp) activity.getApplication()).getTracker(AnalyticsApp.TrackerName.APP_TRACKER);

        t.send(new HitBuilders.EventBuilder().setCategory(category)
                .setAction(action).setLabel(label).setValue(value).build());
        t.setScreenName(null);
    }

    public static void sendScreenAnalytics(Activity activity, String screenName) {
        if (activity == null || !isEnable(activity) || !isAnalyticsApp(activity)) return;
        Tracker t = ((AnalyticsApp) activity.getApplication()).getTracker(AnalyticsApp.TrackerName.APP_TRACKER);

        t.setScreenName(screenName);

        // A zero index short-circuits before the name is read, so a default index sends a plain
        // screen view.
        if (sCustomIndex == 0 || sCustomName.length() == 0) {
            t.send(new HitBuilders.ScreenViewBuilder().build());
        } else {
            t.send(new HitBuilders.ScreenViewBuilder().setCustomDimension(sCustomIndex, sCustomName).build());
        }
        t.setScreenName(null);
    }

    public static void sendView(Activity activity, int nameResource) {
        if (activity == null || !isEnable(activity) || !isAnalyticsApp(activity)) return;
        Tracker t = ((AnalyticsApp) activity.getApplication()).getTracker(AnalyticsApp.TrackerName.APP_TRACKER);

        t.setScreenName(activity.getString(nameResource));
        // Uses the older AppViewBuilder; the screen name comes from a string resource.
        t.send(new HitBuilders.AppViewBuilder().build());
        t.setScreenName(null);
    }

    private static boolean isEnable(Context context) {
        return context.getResources().getBoolean(R.bool.analytics_enable);
    }

    private static boolean isAnalyticsApp(Activity activity) {
        return activity.getApplication() instanceof AnalyticsApp;
    }
}
