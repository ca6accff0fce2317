/*
 * Shows the user's recorded weights as a line chart for a day, week or month scope chosen by the
 * chartType argument, with the goal weight drawn as a dashed limit line. onAfterViews runs once
 * the views exist: it reads preferences, builds the two DAOs, sets the WeightDataDao scope, then
 * configures the chart before loading data, so the axes and marker are ready when data arrives.
 * Selecting a point asks WeightDataDao for the difference at that x index and shows it in the
 * comparison text. Checking a radio button recolors the buttons and posts a ViewClickEvent on the
 * shared bus.
 */
package jp.co.solretro.myapp.diet.ui.fragments;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ValueFormatter;
import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.List;

import jp.co.solretro.myapp.diet.R;
import jp.co.solretro.myapp.diet.chart.WeightFormat;
import jp.co.solretro.myapp.diet.model.DatabaseHelper;
import jp.co.solretro.myapp.diet.model.MeasurementDao;
import jp.co.solretro.myapp.diet.model.MeasurementTable;
import jp.co.solretro.myapp.diet.model.WeightDataDao;
import jp.co.solretro.myapp.diet.preference.UserInfoEntity;
import jp.co.solretro.myapp.diet.preference.UserSettings_;
import jp.co.solretro.myapp.diet.ui.widget.PopupMarkerView;
import jp.co.solretro.util.LogUtil;
import jp.co.solretro.util.bus.BusHolder;
import jp.co.solretro.util.bus.ViewClickEvent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.OrmLiteDao;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.ViewsById;
import org.androidannotations.annotations.res.BooleanRes;
import org.androidannotations.annotations.res.ColorRes;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.joda.time.DateTime;

@EFragment(R.layout.fragment_weight_chart)
public class WeightChartFragment extends Fragment {

    /**
     * Allowed values of chartType; each maps to one WeightDataDao scope and one radio button in
     * onAfterViews.
     */
    public static final int DATE = 0;
    public static final int WEEK = 1;
    public static final int MONTH = 2;

    @FragmentArg
    int chartType;

    @Pref
    UserSettings_ settingPref;
    @ViewsById({R.id.day_switch, R.id.week_switch, R.id.month_switch})
    List<RadioButton> mRadioButtonList;
    @ColorRes(R.color.primary_color)
    int notCheckedTextColor;
    @BooleanRes(R.bool.draw_value_text)
    boolean isDrawValueText;
    @ColorRes(R.color.line_chart_color)
    int mLineChartColor;
    @ColorRes(R.color.line_chart_hole_color)
    int mLineChartHoleColor;
    @OrmLiteDao(helper = DatabaseHelper.class)
    Dao<MeasurementTable, Long> mMeasurementDao;
    @ViewById(R.id.radio_group)
    RadioGroup mRadioGroup;
    @ViewById(R.id.lineChart)
    LineChart mLineChart;
    @ViewById(R.id.goal_value)
    TextView mGoalValueView;
    @ViewById(R.id.comparison_value)
    TextView mComparisonView;

    private MeasurementDao mDao;

    private float mWeight;

    private UserInfoEntity mEntity = new UserInfoEntity();
    /**
     * Today at midnight, passed to WeightDataDao as the date its scope is built around.
     */
    private DateTime mDate = new DateTime().withTime(0, 0, 0, 0);

    private PopupMarkerView mMakerView;

    private ValueFormatter mWeightFormat = new WeightFormat();

    /**
     * Number of chart entries from the last load, which scales the X animation length.
     */
    private int mEntryCount;
    private WeightDataDao mWeightDao;
    /**
     * Shared scratch TypedValue for reading float resources; each getValue call overwrites it, so
     * read the float before the next call.
     */
    private TypedValue mOutValue = new TypedValue();

    @AfterViews
    void onAfterViews() {

        readPref();

        mDao = new MeasurementDao(mMeasurementDao);
        mWeightDao = new WeightDataDao(this.getActivity(), mDate);

        switch (chartType) {
            case DATE:
                mWeightDao.setScope(WeightDataDao.Scope.DATE);
                break;
            case WEEK:
                mWeightDao.setScope(WeightDataDao.Scope.WEEK);
                break;
            case MONTH:
                mWeightDao.setScope(WeightDataDao.Scope.MONTH);
                break;
        }

        // Chart setup must come before setLineData, which overrides the left axis range that
        // setupYAxis leaves open, and before any highlight.
        setupLineChart();
        setLineData(); // データの読み込みなど

        // Starting point to highlight: index 6 for DATE and 4 for WEEK and MONTH, plus the radio
        // button matching the scope.
        final int index;
        final int id;
        switch (chartType) {
            case DATE:
                index = 6;
                id = R.id.day_switch;
                break;
            case WEEK:
                index = 4;
                id = R.id.week_switch;
                break;
            case MONTH:
                index = 4;
                id = R.id.month_switch;
                break;
            default:
                index = 0;
                id = 0;
        }

        mLineChart.highlightValue(index, 0);
        // The comparison text is set here directly for the same index, so it matches the
        // highlighted point from the start.
        setDifference(mWeightDao.getDifference(index));

        // Checked before the listener is attached below, so this initial check posts no
        // ViewClickEvent.
        mRadioGroup.check(id);

        for (RadioButton button : mRadioButtonList) {
            if (id == button.getId()) {
                button.setTextColor(Color.WHITE);
            } else {
                button.setTextColor(notCheckedTextColor);
            }
        }

        // Duration grows with the data, e.g. 7 entries times the chart_animation_interval integer.
        mLineChart.animateX(mEntryCount * getResources().getInteger(R.integer.chart_animation_interval));

        // Must follow setLineData, which sets mWeight to the latest weight.
        setGoalSub();

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Reads the checked id back from the group and uses it both to recolor the buttons
                // and as the event payload.
                checkedId = group.getCheckedRadioButtonId();
                for (RadioButton button : mRadioButtonList) {
                    if (checkedId == button.getId()) {
                        button.setTextColor(Color.WHITE);
                    } else {
                        button.setTextColor(notCheckedTextColor);
                    }
                }

                BusHolder.get().post(new ViewClickEvent(checkedId));
            }
        });
    }

    public int getType() {
        return chartType;
    }

    /**
     * Builds one data set from the DAO's date labels and weights and hands it to the chart; also
     * records the entry count and latest weight as side effects of makeYValues.
     */
    private void setLineData() {

        List<String> xValues = makeXvalues();
        List<Entry> values = makeYValues();
        mEntryCount = values.size();

        List<LineDataSet> dataSets = new ArrayList<>();

        // A goal of 0 means no goal. With a goal, the left axis spans the goal and every weight,
        // padded by 0.5: goal 60 with weights 62.3 and 61.0 gives min 60 and max 62.3, so the axis
        // runs from 59.5 to 62.8. With no entries the range is the goal plus or minus 0.5.
        if (settingPref.goalWeight().get() != 0) {

            float max = settingPref.goalWeight().get();
            float min = settingPref.goalWeight().get();

            for (Entry entry : values) {
                if (max < entry.getVal()) {
                    max = entry.getVal();
                }
                if (min > entry.getVal()) {
                    min = entry.getVal();
                }
            }

            mLineChart.getAxisLeft().setAxisMinValue(min - 0.5f);
            mLineChart.getAxisLeft().setAxisMaxValue(max + 0.5f);

        }

        LineDataSet set = new LineDataSet(values, "");
        // The width and circle size are read with getFloat, so these resources must be float
        // values rather than dimensions.
        getResources().getValue(R.dimen.record_line_width, mOutValue, true);
        float lineWidth = mOutValue.getFloat();
        set.setLineWidth(lineWidth);

        getResources().getValue(R.dimen.circle_size, mOutValue, true);
        float circleSize = mOutValue.getFloat();
        set.setCircleSize(circleSize);

        set.setCircleColor(mLineChartColor);
        set.setCircleColorHole(mLineChartHoleColor);
        set.setColor(mLineChartColor);

        dataSets.add(set);

        LineData data = new LineData(xValues, dataSets);
        data.setValueFormatter(mWeightFormat);
        data.setDrawValues(isDrawValueText);
        mLineChart.setData(data);
        mLineChart.setBackgroundColor(Color.WHITE);
        mLineChart.setDrawGridBackground(false);
        mLineChart.setNoDataText("");

    }

    private List<String> makeXvalues() {

        return mWeightDao.getDateList(mDao);
    }

    /**
     * Fetches the weights for the current scope; the last entry becomes mWeight. With no entries
     * mWeight keeps its earlier value, 0 on first load.
     */
    private List<Entry> makeYValues() {
        List<Entry> values = mWeightDao.getMeasurementList(mDao);

        if (values.size() == 0) {
            LogUtil.d("データがないよ！");
        } else {
            mWeight = values.get(values.size() - 1).getVal();
        }
        return values;
    }

    private void setupLineChart() {

        mLineChart.setDescription("");
        mLineChart.setDoubleTapToZoomEnabled(false);
        mLineChart.setDragEnabled(true);
        mLineChart.setScaleEnabled(false);
        mLineChart.getLegend().setPosition(Legend.LegendPosition.RIGHT_OF_CHART_CENTER);
        // Replaces the legend with a single blank label whose color int is 0, which is fully
        // transparent.
        mLineChart.getLegend().setCustom(new int[] {
            0
        }, new String[] {
            " "
        });
        mMakerView = new PopupMarkerView(getActivity(), R.layout.chart_popup_marker);
        mLineChart.setMarkerView(mMakerView);

        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

                // The highlight's x index is the position in the DAO's lists, so the difference is
                // looked up for the same point the user tapped.
                float subVal = mWeightDao.getDifference(h.getXIndex());

                LogUtil.d("比較:" + subVal);

                setDifference(subVal);
            }

            @Override
            public void onNothingSelected() {

            }
        });

        setupXAxis();
        setupYAxis();
    }

    private void setupXAxis() {
        XAxis xaxis = mLineChart.getXAxis();
        xaxis.setDrawGridLines(false);
        xaxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xaxis.setSpaceBetweenLabels(2);

    }

    private void setupYAxis() {
        mLineChart.getAxisRight().setEnabled(false);
        YAxis yaxis = mLineChart.getAxisLeft();
        yaxis.setDrawGridLines(false);
        // Lets the axis start near the data instead of at zero, so small weight changes stay
        // visible.
        yaxis.setStartAtZero(false);
        yaxis.setValueFormatter(mWeightFormat);

        float weight = settingPref.goalWeight().get();

        // The goal line is added only when a goal is set; dash and gap use the same length with
        // phase 0.
        if (weight != 0) {

            getResources().getValue(R.dimen.goal_dashed_width, mOutValue, true);
            float dashedWidth = mOutValue.getFloat();

            getResources().getValue(R.dimen.goal_line_width, mOutValue, true);
            float lineWidth = mOutValue.getFloat();

            LimitLine goalLine = new LimitLine(weight);
            goalLine.setLineWidth(lineWidth);
            goalLine.enableDashedLine(dashedWidth, dashedWidth, 0f);

            yaxis.addLimitLine(goalLine);

        }

    }

    /**
     * Writes the formatted difference with a " kg" suffix; when the DAO reports NONE the previous
     * text stays.
     */
    private void setDifference(float w) {
        // 1000 marks a missing comparison value
        if (w != WeightDataDao.NONE) {
            mComparisonView.setText(mWeightFormat.getFormattedValue(w) + " kg");
        }
    }

    /**
     * Shows goal minus latest weight, e.g. goal 60 and latest 62.5 give -2.5 before formatting;
     * skipped when no goal is set.
     */
    private void setGoalSub() {
        float goal = settingPref.goalWeight().get();
        if (goal != 0) {
            mGoalValueView.setText(String.format("%s kg", mWeightFormat.getFormattedValue(goal - mWeight)));
        }
    }

    /**
     * Copies sex, goal weight and height from the settings into mEntity.
     */
    private void readPref() {
        mEntity.sex = settingPref.sex().get();
        mEntity.goalWeight = settingPref.goalWeight().get();
        mEntity.height = settingPref.height().get();
    }
}
