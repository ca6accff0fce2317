/*
 * Stand-in for a class of MPAndroidChart 2.x, which no registry serves here (see README, stubs/).
 */
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

/**
 * A horizontal line at a fixed value, solid or dashed.
 */
public class LimitLine {
    private final float mLimit;
    private float mLineWidth = 2f;
    private DashPathEffect mDashPathEffect;

    public LimitLine(float limit) {
        mLimit = limit;
    }

    public float getLimit() {
        return mLimit;
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        mDashPathEffect = new DashPathEffect(new float[] {lineLength, spaceLength}, phase);
    }

    public DashPathEffect getDashPathEffect() {
        return mDashPathEffect;
    }
}
