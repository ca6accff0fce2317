/*
 * Stand-in for MPAndroidChart 2.x's LineChart, which no registry serves here (see README, stubs/):
 * a plain chart View that keeps the data, draws the line, its points and the limit lines, and
 * selects the entry at an x index on highlightValue or a tap, telling the listener and the marker.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class LineChart extends View {

    /**
     * The legend keeps its settings but is never drawn here, unlike MPAndroidChart, which draws it
     * beside the chart when it is enabled.
     */
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    /**
     * The right axis is never drawn here, unlike the library, which draws its labels when it is
     * enabled.
     */
    private final YAxis mAxisRight = new YAxis();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private LineData mData;
    private MarkerView mMarkerView;
    private OnChartValueSelectedListener mListener;
    private Entry mHighlightEntry;
    /**
     * With this empty default, a chart without data shows no text until setNoDataText is called,
     * unlike the library, which shows its own no-data message.
     */
    private String mNoDataText = "";
    private boolean mDrawGridBackground = true;
    /**
     * Share of the x range drawn so far by animateX, from 0 to 1.
     */
    private float mPhaseX = 1f;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        mData = data;
        mHighlightEntry = null;
        invalidate();
    }

    /*
     * This chart draws no description and neither drags, scales nor zooms, so these settings have
     * nothing to act on.
     */
    public void setDescription(String description) {
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setMarkerView(MarkerView markerView) {
        mMarkerView = markerView;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Selects the entry of the data set at the x index; where there is none, the selection is
     * cleared and the listener hears onNothingSelected.
     */
    public void highlightValue(int xIndex, int dataSetIndex) {
        Entry entry = null;
        if (mData != null && dataSetIndex >= 0 && dataSetIndex < mData.getDataSets().size()) {
            entry = mData.getDataSets().get(dataSetIndex).getEntryForXIndex(xIndex);
        }
        mHighlightEntry = entry;
        Highlight highlight = entry == null ? null : new Highlight(xIndex, dataSetIndex);
        if (entry != null && mMarkerView != null) {
            mMarkerView.refreshContent(entry, highlight);
        }
        if (mListener != null) {
            if (entry == null) {
                mListener.onNothingSelected();
            } else {
                mListener.onValueSelected(entry, dataSetIndex, highlight);
            }
        }
        invalidate();
    }

    /**
     * Draws the x range from left to right over the given time.
     */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseX = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * A tap selects the nearest x index.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && xCount() > 0) {
            int index = Math.round((event.getX() - left()) / xStep());
            // A tap always selects in the first data set, at the touched x index clamped to the
            // valid range, whereas the library picks the data set whose point lies nearest the
            // touch.
            highlightValue(Math.max(0, Math.min(xCount() - 1, index)), 0);
        }
        return true;
    }

    private int xCount() {
        return mData == null ? 0 : mData.getXVals().size();
    }

    private float left() {
        return getWidth() * 0.12f;
    }

    private float xStep() {
        return (getWidth() * 0.83f) / Math.max(1, xCount() - 1);
    }

    private float xPos(int xIndex) {
        return left() + xIndex * xStep();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = getHeight() * 0.1f;
        float bottom = getHeight() * 0.85f;
        mPaint.setTextSize(getResources().getDisplayMetrics().density * 10);
        if (mDrawGridBackground) {
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left(), top, xPos(Math.max(1, xCount() - 1)), bottom, mPaint);
        }
        if (xCount() == 0) {
            mPaint.setColor(Color.GRAY);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }

        // Value range: the axis bounds where set, else the entries' own range.
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (LineDataSet set : mData.getDataSets()) {
            for (Entry e : set.getEntries()) {
                min = Math.min(min, e.getVal());
                max = Math.max(max, e.getVal());
            }
        }
        if (mAxisLeft.isStartAtZero()) {
            min = Math.min(min, 0f);
        }
        if (mAxisLeft.getAxisMinValue() != null) {
            min = mAxisLeft.getAxisMinValue();
        }
        if (mAxisLeft.getAxisMaxValue() != null) {
            max = mAxisLeft.getAxisMaxValue();
        }
        if (min >= max) {
            min -= 1f;
            max += 1f;
        }
        float scale = (bottom - top) / (max - min);

        mPaint.setColor(Color.DKGRAY);
        for (int i = 0; i < xCount(); i++) {
            canvas.drawText(mData.getXVals().get(i), xPos(i) - mPaint.getTextSize(), getHeight() * 0.95f, mPaint);
            if (mXAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(xPos(i), top, xPos(i), bottom, mPaint);
            }
        }
        // Axis labels are drawn only when a formatter is set, and then only for the top and bottom
        // values, whereas the library labels several steps and uses its default formatter when
        // none is set.
        if (mAxisLeft.isEnabled() && mAxisLeft.getValueFormatter() != null) {
            canvas.drawText(mAxisLeft.getValueFormatter().getFormattedValue(max), 0, top, mPaint);
            canvas.drawText(mAxisLeft.getValueFormatter().getFormattedValue(min), 0, bottom, mPaint);
        }

        mPaint.setStyle(Paint.Style.STROKE);
        for (LimitLine line : mAxisLeft.getLimitLines()) {
            float y = bottom - (line.getLimit() - min) * scale;
            mPaint.setColor(Color.RED);
            mPaint.setStrokeWidth(line.getLineWidth());
            mPaint.setPathEffect(line.getDashPathEffect());
            canvas.drawLine(left(), y, xPos(xCount() - 1), y, mPaint);
        }
        mPaint.setPathEffect(null);

        float lastX = (xCount() - 1) * mPhaseX;
        for (LineDataSet set : mData.getDataSets()) {
            Entry prev = null;
            for (Entry e : set.getEntries()) {
                if (e.getXIndex() > lastX) {
                    break;
                }
                float x = xPos(e.getXIndex());
                float y = bottom - (e.getVal() - min) * scale;
                mPaint.setStyle(Paint.Style.STROKE);
                if (prev != null) {
                    mPaint.setColor(set.getColor());
                    mPaint.setStrokeWidth(set.getLineWidth());
                    canvas.drawLine(xPos(prev.getXIndex()), bottom - (prev.getVal() - min) * scale, x, y, mPaint);
                }
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, set.getCircleSize(), mPaint);
                mPaint.setColor(set.getCircleColorHole());
                canvas.drawCircle(x, y, set.getCircleSize() / 2f, mPaint);
                if (mData.isDrawValuesEnabled() && mData.getValueFormatter() != null) {
                    mPaint.setColor(Color.DKGRAY);
                    canvas.drawText(mData.getValueFormatter().getFormattedValue(e.getVal()), x, y - set.getCircleSize() * 2, mPaint);
                }
                prev = e;
            }
        }

        if (mHighlightEntry != null && mMarkerView != null) {
            mMarkerView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            mMarkerView.layout(0, 0, mMarkerView.getMeasuredWidth(), mMarkerView.getMeasuredHeight());
            canvas.save();
            canvas.translate(xPos(mHighlightEntry.getXIndex()) + mMarkerView.getXOffset(),
                    bottom - (mHighlightEntry.getVal() - min) * scale + mMarkerView.getYOffset());
            mMarkerView.draw(canvas);
            canvas.restore();
        }
    }
}
