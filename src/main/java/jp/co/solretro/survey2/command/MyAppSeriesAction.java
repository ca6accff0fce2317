/*
 * Header action for the launch type; it keeps the Context that MyAppSeriesIntent needs to query
 * the PackageManager and hands it on when the Intent is first built.
 */
package jp.co.solretro.survey2.command;

import android.content.Context;

/**
 * 押下時に自社製品紹介のインテントを作成させるクラス。
 */
public class MyAppSeriesAction extends AbsHeaderAction {

    Context mContext;

    /**
     * Contextはアプリ起動チェックをするために必要。
     * @param context アプリ起動をチェックするためのContext
     * @param params Server Action
     */
    public MyAppSeriesAction(Context context, HeaderParameter params) {
        super(params);
        mContext = context;
    }

    @Override
    protected ResponseAction makeAction() {
        return new MyAppSeriesIntent(mContext);
    }
}
