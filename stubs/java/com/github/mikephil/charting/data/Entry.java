/*
 * Stand-in for a class of MPAndroidChart 2.x, which no registry serves here (see README, stubs/).
 */
package com.github.mikephil.charting.data;

/**
 * One value at an x index of the chart.
 */
public class Entry {
    private final float mVal;
    private final int mXIndex;

    public Entry(float val, int xIndex) {
        mVal = val;
        mXIndex = xIndex;
    }

    public float getVal() {
        return mVal;
    }

    public int getXIndex() {
        return mXIndex;
    }
}
