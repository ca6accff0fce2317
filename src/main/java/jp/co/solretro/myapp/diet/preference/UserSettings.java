/*
 * Declares the stored settings for which AndroidAnnotations generates typed accessors: diet start
 * day, height, goal weight, sex, and whether registration has finished.
 */
package jp.co.solretro.myapp.diet.preference;

import org.androidannotations.annotations.sharedpreferences.SharedPref;

@SharedPref(SharedPref.Scope.UNIQUE)
public interface UserSettings {
    /**
     * ダイエット開始日
     */
    long startDay();

    /**
     * 身長
     */
    float height();

    /**
     * 目標体重
     */
    float goalWeight();

    /**
     * 性別(0:女性 1：男性)
     */
    int sex();

    /**
     * 登録終了しているか
     */
    boolean settingFinish();
}
