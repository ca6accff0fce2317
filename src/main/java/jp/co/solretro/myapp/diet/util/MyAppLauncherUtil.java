/*
 * Builds an Intent to open another app or a fixed web page. The page constant gets a VIEW intent
 * for its address, an installed package gets its launch intent, and any other package gets a
 * market details intent. Installation is checked by asking PackageManager for the package info.
 */
package jp.co.solretro.myapp.diet.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class MyAppLauncherUtil {

    public final static String MY_APP_PORTALE_SITE = "http://apps.example/";
    public final static String MY_DIARY_PACKAGE_NAME = "jp.hyperlab.mydiary";
    public final static String MY_MUSIC_PACKAGE_NAME = "jp.co.solretro.mymusic";
    public final static String MY_ALBUM_PACKAGE_NAME = "jp.co.solretro.myalbum";
    public final static String MY_KAKEIBO_PACKAGE_NAME = "jp.co.solretro.payout";
    public final static String MY_MEMO_PACKAGE_NAME = "jp.co.solretro.todo";

    private MyAppLauncherUtil() {
    }

    /**
     * 他アプリ起動用Intent生成
     */
    public static Intent getLaunchIntent(Context context, String packageName) {
        Intent intent = null;

        // Returns null for an empty name or a missing context.
        if (packageName.isEmpty() || context == null)
            return intent;

        if (packageName.equals(MY_APP_PORTALE_SITE)) {
            Uri uri = Uri.parse(MY_APP_PORTALE_SITE);
            intent = new Intent(Intent.ACTION_VIEW, uri);
        } else if (isAppInstalled(context, packageName)) {
            PackageManager pm = context.getPackageManager();
            // getLaunchIntentForPackage returns null when the package has no launcher activity, so
            // callers must handle null even for installed apps.
            intent = pm.getLaunchIntentForPackage(packageName);
        } else {
            intent = new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName));
        }

        return intent;
    }

    /**
     * アプリインストール確認
     *
     * @param context コンテキスト
     * @param packageName アプリID
     * @return インストールの有無
     */
    private static boolean isAppInstalled(Context context, String packageName) {
        try {
            // NameNotFoundException means the package is not installed; the returned info itself
            // is not used.
            context.getPackageManager().getPackageInfo(
                    packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }
}
