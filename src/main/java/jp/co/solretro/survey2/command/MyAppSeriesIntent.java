/*
 * Treats the action uri as an Android package name and turns it into an Intent. When
 * PackageManager knows the package, the result is a launch Intent; otherwise it is a market URI
 * Intent for the store page. The held Context serves both the installation check and the launch
 * lookup.
 */
package jp.co.solretro.survey2.command;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * 自社アプリ紹介用のインテントを発行するクラス。
 * アプリが既にインストールしてある場合はLaunchIntentを、
 * インストールが終わってない場合はPlayStoreを開く為のインテントを生成する。
 */
public class MyAppSeriesIntent implements ResponseAction {

    private static final String TAG = MyAppSeriesIntent.class.getSimpleName();
    Context mContext;

    public MyAppSeriesIntent(Context context) {
        mContext = context;
    }

    @Override
    public Intent getIntent(HeaderParameter params) {
        final Intent intent;
        // The same action.uri string is used as the package name in every branch.
        if(isAppInstalled(mContext, params.action.uri)) {
            intent = applicationLaunchIntent(params.action.uri);
        } else {
            intent = toPlayStoreIntent(params.action.uri);
        }
        return intent;
    }

    /**
     * PackageNameからアプリのインストールが完了しているかを返す。
     * @param context PackageManager生成する為に必要
     * @param packageName 引数のアプリがインストールされているどうか確認するPackageName
     * @return boolean true = installed, false = No installed
     */
    private boolean isAppInstalled(Context context, String packageName) {
        boolean installed = true;
        try {
            // Only the exception matters here; the returned PackageInfo is discarded, and a
            // missing package raises NameNotFoundException.
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * PlayStoreに接続するインテントを発行する。
     * @param packageName PlayStoreに接続するのに必要なPackageName
     * @return PlayStoreに接続するIntent
     */
    private Intent toPlayStoreIntent(String packageName) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
    }

    /**
     * アプリを起動するLaunchIntentを取得する。
     * @param packageName アプリ起動に必要なPackageName
     * @return アプリ起動をするLaunchIntent
     */
    private Intent applicationLaunchIntent(String packageName) {
        PackageManager pm = mContext.getPackageManager();
        // AbsHeaderAction.getIntent does not cache a null result from here, so this lookup repeats
        // on each click.
        return pm.getLaunchIntentForPackage(packageName);
    }


}
