/*
 * Wraps a HeaderParameter with the thumbnail URL to download and a lazily built click Intent;
 * subclasses choose, through makeAction, which ResponseAction turns the parameter into that
 * Intent.
 */
package jp.co.solretro.survey2.command;

import android.content.Intent;

/**
 * ヘッダビューの押下時に発行を実装するクラス。
 */
public abstract class AbsHeaderAction {

    private Intent mIntent;
    private String mThumbnailUrl;
    private HeaderParameter mParams;

    /**
     * リクエストしてきたHeaderParameterからインスタンス応じたクラスを構成する。
     * @param params Server Action
     */
    public AbsHeaderAction(HeaderParameter params) {
        // Reads params.thumbnail.uri at once, so params and its thumbnail must be non-null when
        // the object is constructed.
        mThumbnailUrl = params.thumbnail.uri;
        mParams = params;
    }

    public Intent getIntent() {
        // Caches the first non-null Intent; if the ResponseAction yields null, a new one is built
        // on every call.
        if (mIntent == null) {
            mIntent = makeAction().getIntent(mParams);
        }
        return mIntent;
    }

    public String getMessage() {
        // Falls back to an empty string when the parameter, its action or the message is null.
        return mParams != null && mParams.action != null && mParams.action.message != null ? mParams.action.message : "";
    }

    /**
     * 画像URLを返す。このURLを元に画像をダウンロードさせる。
     * @return header image url
     */
    public String getThumbnailUrl() {
        return mThumbnailUrl;
    }

    /**
     * ResponseActionを継承したクラスを返す。
     * @return concrete ResponseAction
     */
    protected abstract ResponseAction makeAction();
}
