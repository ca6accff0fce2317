/*
 * Chart value formatter that prints each value with one decimal digit, so 5 becomes "5.0" and 65
 * becomes "65.0".
 */
package jp.co.solretro.myapp.diet.chart;

import com.github.mikephil.charting.utils.ValueFormatter;

import java.text.DecimalFormat;

/**
 * 小数点以下1桁で表示する
 *
 */
public class WeightFormat implements ValueFormatter {
	private DecimalFormat mFormat = new DecimalFormat("##0.0");

	@Override
	public String getFormattedValue(float value) {
		return mFormat.format(value);
	}

}
