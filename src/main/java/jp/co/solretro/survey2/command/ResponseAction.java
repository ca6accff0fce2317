package jp.co.solretro.survey2.command;

import android.content.Intent;

/**
 * 外部から渡されたHeaderParameterの情報を元にインテントを発行させる。
 */
public interface ResponseAction {

    /**
     * インテント生成後にIntentを返す。
     * @param params 画面遷移動作に必要なパラメータ
     * @return action action launch Intent
     */
    Intent getIntent(HeaderParameter params);

}
