/*
 * Stand-in for a class of MPAndroidChart 2.x, which no registry serves here (see README, stubs/).
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

/**
 * The entries of one line and how the line and its points are drawn.
 */
public class LineDataSet {
    private final List<Entry> mEntries;
    private float mLineWidth = 1f;
    private float mCircleSize = 4f;
    private int mCircleColor = Color.BLACK;
    private int mCircleColorHole = Color.WHITE;
    private int mColor = Color.BLACK;

    public LineDataSet(List<Entry> yVals, String label) {
        mEntries = yVals;
    }

    public List<Entry> getEntries() {
        return mEntries;
    }

    /**
     * The entry at the x index, or null where the line has no point.
     */
    public Entry getEntryForXIndex(int xIndex) {
        for (Entry e : mEntries) {
            if (e.getXIndex() == xIndex) {
                return e;
            }
        }
        return null;
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setCircleSize(float size) {
        mCircleSize = size;
    }

    public float getCircleSize() {
        return mCircleSize;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    public int getCircleColor() {
        return mCircleColor;
    }

    public void setCircleColorHole(int color) {
        mCircleColorHole = color;
    }

    public int getCircleColorHole() {
        return mCircleColorHole;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public int getColor() {
        return mColor;
    }
}
