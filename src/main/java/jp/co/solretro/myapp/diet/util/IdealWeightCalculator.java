/*
 * Rounds the height through WeightFormat when it is set, then returns height squared times 22
 * divided by 10000, rounded the same way; a height of 170 gives 63.58 before formatting.
 */
package jp.co.solretro.myapp.diet.util;

import jp.co.solretro.myapp.diet.chart.WeightFormat;

/**
 * 理想体重計算
 * BMI: 22で計算します
 */
public class IdealWeightCalculator {
    private float mHeight;
    private WeightFormat mFormat = new WeightFormat();

    public void setHeight(float height) {
        mHeight = Float.valueOf(mFormat.getFormattedValue(height));
    }

    public float getIdealWeight() {
        return Float.valueOf(mFormat.getFormattedValue((mHeight * mHeight) * 22 / 10000));
    }
}
