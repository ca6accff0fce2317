/*
 * Chart marker that shows a highlighted entry's value as a formatted weight with a kg suffix,
 * drawn centered above the touched point.
 */
package jp.co.solretro.myapp.diet.ui.widget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import jp.co.solretro.myapp.diet.R;
import jp.co.solretro.myapp.diet.chart.WeightFormat;

public class PopupMarkerView extends MarkerView {

    private TextView mTextView;
    private WeightFormat mFormat;

    public PopupMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);

        mTextView = findViewById(R.id.popup);
        mFormat = new WeightFormat();
    }

    @Override
    public int getYOffset() {
        // A negative offset of its own height lifts the marker so its bottom edge sits at the
        // touched point.
        return -getHeight();
    }

    @Override
    public int getXOffset() {
        // this will center the marker-view horizontally
        return -(getWidth() / 2);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        mTextView.setText(mFormat.getFormattedValue(e.getVal()) + "kg");
    }

    /**
     * Shows a caller-given value in the same kg format as refreshContent, without needing a chart
     * Entry.
     */
    public void setValue(float sub) {
        mTextView.setText(mFormat.getFormattedValue(sub) + "kg");
    }
}
