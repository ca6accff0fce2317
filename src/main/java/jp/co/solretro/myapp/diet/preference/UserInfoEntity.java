/*
 * Holds a user's sex, height and goal weight as public fields, with a one-line text form of all
 * three.
 */
package jp.co.solretro.myapp.diet.preference;

/**
 * ユーザ個人情報
 */
public class UserInfoEntity {
    /**
     * 性別
     */
    public int sex;
    /**
     * 身長
     */
    public float height;
    /**
     * 目標体重
     */
    public float goalWeight;

    @Override
    public String toString() {
        // %f prints six decimals, so a height of 170.5 appears as 170.500000; the goal weight is
        // labelled Weight.
        return String.format("Sex:%d,Height:%f,Weight:%f", sex, height, goalWeight);
    }
}
