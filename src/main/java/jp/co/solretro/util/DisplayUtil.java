package jp.co.solretro.util;

import android.content.Context;

public class DisplayUtil {

    private DisplayUtil() {
    }

    /**
     * Width of the display in pixels.
     */
    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
