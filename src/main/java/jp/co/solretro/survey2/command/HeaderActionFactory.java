/*
 * Maps the action type string from the server response to an AbsHeaderAction subclass: survey
 * opens a URI, and launch starts or installs an app.
 */
package jp.co.solretro.survey2.command;

import android.content.Context;

/**
 * ヘッダ押下時に実行させたい動作のクラスをStringのTypeより種類を判断して作成する。
 */
public class HeaderActionFactory {

    private HeaderActionFactory(){
        // インスタンス生成不可。
    }

    public static AbsHeaderAction makeHeaderAction(Context context, HeaderParameter parameter) {
        AbsHeaderAction action = null;
        // Matching is exact and case-sensitive; any other type leaves action null, and the caller
        // receives that null.
        switch (parameter.action.type) {
            case "survey":
                action = new MySurveyAction(parameter);
                break;
            case "launch":
                action = new MyAppSeriesAction(context, parameter);
                break;
            default:
                break;
        }
        return action;
    }
}
