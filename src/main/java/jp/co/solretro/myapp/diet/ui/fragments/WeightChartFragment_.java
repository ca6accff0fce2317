package jp.co.solretro.myapp.diet.ui.fragments;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;
import java.util.ArrayList;

import jp.co.solretro.myapp.diet.R;
import jp.co.solretro.myapp.diet.model.DatabaseHelper;
import jp.co.solretro.myapp.diet.model.MeasurementTable;
import jp.co.solretro.myapp.diet.preference.UserSettings_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Generated subclass that does the injection. Create it with builder() so that chartType ends up
 * in the arguments.
 */
public final class WeightChartFragment_
    extends WeightChartFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final static String CHART_TYPE_ARG = "chartType";
    private DatabaseHelper databaseHelper_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so that the registration in init_ attaches to it. The
        // previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate and calls getActivity(), so the fragment must already be
        // attached.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Null before onCreateView and after onDestroyView. Lookups then return null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base Fragment returns null here, so the layout is inflated without attaching it to
        // the container. The fragment manager adds it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_weight_chart, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared so that findViewById cannot reach views from a destroyed layout.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        settingPref = new UserSettings_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mRadioButtonList = new ArrayList<RadioButton>();
        Resources resources_ = this.getActivity().getResources();
        isDrawValueText = resources_.getBoolean(R.bool.draw_value_text);
        mLineChartColor = resources_.getColor(R.color.line_chart_color);
        notCheckedTextColor = resources_.getColor(R.color.primary_color);
        mLineChartHoleColor = resources_.getColor(R.color.line_chart_hole_color);
        // Arguments are injected in onCreate, so chartType is already set by the time onAfterViews
        // runs.
        injectFragmentArguments_();
        databaseHelper_ = OpenHelperManager.getHelper(getActivity(), DatabaseHelper.class);
        try {
            // If this fails, mMeasurementDao stays null and the error is only logged.
            mMeasurementDao = databaseHelper_.getDao(MeasurementTable.class);
        } catch (SQLException e) {
            Log.e("WeightChartFragment_", "Could not create DAO mMeasurementDao", e);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, and with it onAfterViews, every time the view is created.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static WeightChartFragment_.FragmentBuilder_ builder() {
        return new WeightChartFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Cleared so that a recreated view does not add its buttons a second time.
        mRadioButtonList.clear();
        mGoalValueView = ((TextView) hasViews.findViewById(R.id.goal_value));
        mRadioGroup = ((RadioGroup) hasViews.findViewById(R.id.radio_group));
        mComparisonView = ((TextView) hasViews.findViewById(R.id.comparison_value));
        mLineChart = ((LineChart) hasViews.findViewById(R.id.lineChart));
        {
            View view = hasViews.findViewById(R.id.day_switch);
            // Missing buttons are skipped, so the list may hold fewer than three.
            if (view!= null) {
                mRadioButtonList.add(((RadioButton) view));
            }
        }
        {
            View view = hasViews.findViewById(R.id.week_switch);
            if (view!= null) {
                mRadioButtonList.add(((RadioButton) view));
            }
        }
        {
            View view = hasViews.findViewById(R.id.month_switch);
            if (view!= null) {
                mRadioButtonList.add(((RadioButton) view));
            }
        }
        // Called last, once every view field is bound.
        onAfterViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Without the argument, chartType stays 0, which is DATE.
        if (args_!= null) {
            if (args_.containsKey(CHART_TYPE_ARG)) {
                chartType = args_.getInt(CHART_TYPE_ARG);
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<WeightChartFragment_.FragmentBuilder_, WeightChartFragment>
    {

        @Override
        public WeightChartFragment build() {
            WeightChartFragment_ fragment_ = new WeightChartFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public WeightChartFragment_.FragmentBuilder_ chartType(int chartType) {
            args.putInt(CHART_TYPE_ARG, chartType);
            return this;
        }

    }

}
