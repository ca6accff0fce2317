/*
 * Stand-in for a class of MPAndroidChart 2.x, which no registry serves here (see README, stubs/).
 */
package com.github.mikephil.charting.components;

/**
 * Where the legend goes and, when set, its own colours and labels in place of the data sets'.
 */
public class Legend {

    public enum LegendPosition {
        RIGHT_OF_CHART_CENTER
    }

    private LegendPosition mPosition;
    private int[] mColors;
    private String[] mLabels;

    public void setPosition(LegendPosition position) {
        mPosition = position;
    }

    public void setCustom(int[] colors, String[] labels) {
        mColors = colors;
        mLabels = labels;
    }
}
