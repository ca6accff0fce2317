/*
 * Shows an ideal weight computed from the height fragment argument and takes a typed goal weight.
 * On finish, the goal is parsed and passed back through WeightFormat. It is then posted in a
 * SendBundleEvent tagged with the finish button id. The tag uses the same RESOURCE_ID key as
 * UserInfoRegisterFragment's bundle.
 */
package jp.co.solretro.myapp.diet.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import jp.co.solretro.myapp.diet.R;
import jp.co.solretro.myapp.diet.bus.SendBundleEvent;
import jp.co.solretro.myapp.diet.chart.WeightFormat;
import jp.co.solretro.myapp.diet.util.IdealWeightCalculator;
import jp.co.solretro.util.bus.BusHolder;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * モチベーション設定
 */
@EFragment(R.layout.fragment_goal_setting)
public class GoalSettingFragment extends Fragment {
    /**
     * 目標体重Key
     */
    public static final String GOAL_WEIGHT_KEY = "goal";

    @ViewById(R.id.best_weight)
    TextView mBestWeightView;

    /**
     * If the argument is not passed it keeps the float default 0.0f, and the ideal weight is
     * computed for that.
     */
    @FragmentArg
    float height;

    @ViewById(R.id.goal_weight)
    EditText mGoalWeightEditText;

    private IdealWeightCalculator mCalc;
    private WeightFormat mFormat;

    public GoalSettingFragment() {
        mFormat = new WeightFormat();
        mCalc = new IdealWeightCalculator();
    }

    /**
     * 完了ボタンクリック
     */
    @Click(R.id.finish_button)
    void onClickedFinishButton() {
        try {
            // Text that Float.valueOf rejects, including an empty field, falls to the catch and
            // nothing is posted.
            float goalWeight = Float.valueOf(mGoalWeightEditText.getText().toString());
            // Re-parses WeightFormat's display text, so the posted goal keeps only what that
            // format shows. If that text does not parse, the catch drops it as well.
            goalWeight = Float.valueOf(mFormat.getFormattedValue(goalWeight));
            Bundle b = new Bundle();
            b.putFloat(GOAL_WEIGHT_KEY, goalWeight);
            b.putInt(UserInfoRegisterFragment.RESOURCE_ID, R.id.finish_button);
            BusHolder.get().post(new SendBundleEvent(b));
        } catch (NumberFormatException ignored) {}
    }

    @AfterViews
    void onAfterViews() {
        // The height argument is injected before views are bound, and the calculator needs it
        // before getIdealWeight. Appending "" prints the float's default string form.
        mCalc.setHeight(height);
        mBestWeightView.setText(mCalc.getIdealWeight() + "");
        mGoalWeightEditText.requestFocus();//フォーカスをEditText上に移す
    }
}
