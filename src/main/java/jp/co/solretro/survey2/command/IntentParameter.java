package jp.co.solretro.survey2.command;

/**
 * インテントに必要な情報のインターフェース。この情報を元にインテントを生成する。
 */
public interface IntentParameter {

    /**
     * アクションの種類
     * @return String Type テキスト
     */
    String getType();

    /**
     * インテントで使用する情報
     * @return String Uri text
     */
    String getUri();

    /**
     * サムネイル画像のURL
     * @return String Thumbnail image uri
     */
    String getImageUri();

}
