/*
 * Stand-in for a class of MPAndroidChart 2.x, which no registry serves here (see README, stubs/).
 */
package com.github.mikephil.charting.highlight;

/**
 * A selected point, by its x index.
 */
public class Highlight {
    private final int mXIndex;

    public Highlight(int xIndex, int dataSetIndex) {
        mXIndex = xIndex;
    }

    public int getXIndex() {
        return mXIndex;
    }
}
