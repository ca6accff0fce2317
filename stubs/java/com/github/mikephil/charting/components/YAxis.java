/*
 * Stand-in for a class of MPAndroidChart 2.x, which no registry serves here (see README, stubs/).
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.ValueFormatter;

/**
 * A value axis. Its range follows the data unless a minimum or maximum is set.
 */
public class YAxis extends AxisBase {
    private boolean mStartAtZero = true;
    private ValueFormatter mValueFormatter;
    private Float mAxisMinValue;
    private Float mAxisMaxValue;

    public void setStartAtZero(boolean startAtZero) {
        mStartAtZero = startAtZero;
    }

    public boolean isStartAtZero() {
        return mStartAtZero;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    public void setAxisMinValue(float min) {
        mAxisMinValue = min;
    }

    public Float getAxisMinValue() {
        return mAxisMinValue;
    }

    public void setAxisMaxValue(float max) {
        mAxisMaxValue = max;
    }

    public Float getAxisMaxValue() {
        return mAxisMaxValue;
    }
}
