/*
 * Maps a weight difference to a bucket label and sends it as an analytics event under a fixed
 * category and action. sendDiffWeight sends nothing for a null activity or a difference below -20,
 * where the label id stays 0. testGetLabel walks the same thresholds but returns the bucket number
 * instead of a resource id, and returns 0 for a difference of exactly zero.
 */
package jp.co.solretro.myapp.diet.util;

import android.app.Activity;

import jp.co.solretro.myapp.diet.R;
import jp.co.solretro.util.AnalyticsUtil;

/**
 * 体重の差でアナリティクスの送信
 */
public class WeightAnalyticsUtil {
    private WeightAnalyticsUtil() {
    }

    public static void sendDiffWeight(Activity activity, float diff) {

        if (activity == null) return;

        int eventLabelId = 0;

        // Thresholds are checked from the top down, so each bucket holds values from its bound up
        // to the next higher bound: 4.9 falls in plus 3, both 0.5 and -0.9 in minus 1, and -12 in
        // minus 15.
        if (diff >= 10) {
            eventLabelId = R.string.analytics_event_label_plus_10;
        } else if (diff >= 5) {
            eventLabelId = R.string.analytics_event_label_plus_5;
        } else if (diff >= 3) {
            eventLabelId = R.string.analytics_event_label_plus_3;
        } else if (diff >= 2) {
            eventLabelId = R.string.analytics_event_label_plus_2;
        } else if (diff >= 1) {
            eventLabelId = R.string.analytics_event_label_plus_1;
        } else if (diff >= -1) {
            eventLabelId = R.string.analytics_event_label_minus_1;
        } else if (diff >= -2) {
            eventLabelId = R.string.analytics_event_label_minus_2;
        } else if (diff >= -3) {
            eventLabelId = R.string.analytics_event_label_minus_3;
        } else if (diff >= -4) {
            eventLabelId = R.string.analytics_event_label_minus_4;
        } else if (diff >= -5) {
            eventLabelId = R.string.analytics_event_label_minus_5;
        } else if (diff >= -10) {
            eventLabelId = R.string.analytics_event_label_minus_10;
        } else if (diff >= -15) {
            eventLabelId = R.string.analytics_event_label_minus_15;
        } else if (diff >= -20) {
            eventLabelId = R.string.analytics_event_label_minus_20;
        }

        if (eventLabelId != 0) {
            AnalyticsUtil.sendEventAnalytics(activity,
                    activity.getString(R.string.analytics_goal_category_diff_weight),
                    activity.getString(R.string.analytics_event_action_register),
                    activity.getString(eventLabelId));
        }
    }

    public static int testGetLabel(Activity activity, float diff) {
        int value = 0;

        // Zero is tested first here, so 0 maps to 0, while sendDiffWeight files the same value
        // under the minus 1 label.
        if (diff == 0) {
            value = 0;
        } else if (diff >= 10) {
            value = 10;
        } else if (diff >= 5) {
            value = 5;
        } else if (diff >= 3) {
            value = 3;
        } else if (diff >= 2) {
            value = 2;
        } else if (diff >= 1) {
            value = 1;
        } else if (diff >= -1) {
            value = -1;
        } else if (diff >= -2) {
            value = -2;
        } else if (diff >= -3) {
            value = -3;
        } else if (diff >= -4) {
            value = -4;
        } else if (diff >= -5) {
            value = -5;
        } else if (diff >= -10) {
            value = -10;
        } else if (diff >= -15) {
            value = -15;
        } else if (diff >= -20) {
            value = -20;
        }

        return value;
    }
}
