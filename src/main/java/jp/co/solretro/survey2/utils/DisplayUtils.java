/*
 * Reads the screen density factor from the Context's resources and names the density bucket it
 * falls in, which is used to pick thumbnail images.
 */
package jp.co.solretro.survey2.utils;

import android.content.Context;

public class DisplayUtils {

    private DisplayUtils() {
        // util
    }


    /**
     * 現在のデイスプレイ倍率を取得する
     * @param context uses getResource();
     * @return Screen density scale
     */
    public static float getDisplayScale(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * 現在のデイスプレイの密度を文字列で取得する。
     * @param context not null
     * @return String value != null
     */
    public static String getDipString(Context context) {
        String dipString = null;

        final float scale = getDisplayScale(context);

        // Each bound is inclusive at the top: 1.5 is hdpi, 2.625 passes 2.0 and lands in xxhdpi,
        // and zero or negative values count as ldpi.
        if (scale <= 0.75) {
            dipString = "ldpi";
        }
        else if (scale <= 1.0) {
            dipString = "mdpi";
        }
        else if (scale <= 1.50) {
            dipString = "hdpi";
        }
        else if (scale <= 2.0) {
            dipString = "xhdpi";
        }
        else if (scale <= 3.0) {
            dipString = "xxhdpi";
        }
        else if (scale <= 4.0) {
            dipString = "xxxhdpi";
        }
        else {
            // Factors above 4.0 fall back to mdpi rather than to a higher bucket.
            dipString = "mdpi";
        }
        return dipString;
    }
}
