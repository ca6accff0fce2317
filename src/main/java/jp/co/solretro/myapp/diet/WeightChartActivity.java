/*
 * Holds the top screen's fragments in one container and reacts to bus events from them rather than
 * to direct callbacks. A tap on today or yesterday first plays a ripple; only when a
 * RippleAnimationEndEvent arrives does it fix the record day, note whether that day already had a
 * record and open the keypad. When the keypad's register event arrives, it reads the stored record
 * and the one before it to build the result screen. The result screen's top button clears the back
 * stack and rebuilds the chart in the period kept in mChartType.
 */
package jp.co.solretro.myapp.diet;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import com.j256.ormlite.dao.Dao;
import com.squareup.otto.Subscribe;

import jp.co.solretro.myapp.diet.bus.RippleAnimationEndEvent;
import jp.co.solretro.myapp.diet.bus.SendBundleEvent;
import jp.co.solretro.myapp.diet.model.DatabaseHelper;
import jp.co.solretro.myapp.diet.model.MeasurementDao;
import jp.co.solretro.myapp.diet.model.MeasurementTable;
import jp.co.solretro.myapp.diet.ui.fragments.NumberInputFragment_;
import jp.co.solretro.myapp.diet.ui.fragments.OpinionFormFragment;
import jp.co.solretro.myapp.diet.ui.fragments.OpinionFormFragment_;
import jp.co.solretro.myapp.diet.ui.fragments.SettingFragment;
import jp.co.solretro.myapp.diet.ui.fragments.WeightChartFragment;
import jp.co.solretro.myapp.diet.ui.fragments.WeightChartFragment_;
import jp.co.solretro.myapp.diet.ui.fragments.WeightRegisterResultFragment_;
import jp.co.solretro.myapp.diet.ui.widget.RippleAnimationView;
import jp.co.solretro.myapp.diet.util.WeightAnalyticsUtil;
import jp.co.solretro.survey2.widget.HeaderView;
import jp.co.solretro.util.bus.BusHolder;
import jp.co.solretro.util.bus.ViewClickEvent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OrmLiteDao;
import org.androidannotations.annotations.ViewById;
import org.joda.time.DateTime;

/**
 * Top screen: the survey header, the weight chart, the today and yesterday buttons that open the
 * keypad, and the settings grid. The fragments report to it through the bus.
 */
@EActivity(R.layout.activity_weight_chart)
public class WeightChartActivity extends AppCompatActivity {

    @ViewById(R.id.toolbar)
    Toolbar mToolbar;

    @ViewById(R.id.header)
    HeaderView mHeaderView;

    @ViewById(R.id.ripple)
    RippleAnimationView mRippleView;

    /**
     * Injected by the annotation framework and wrapped into mDao in onAfterViews, so mDao stays
     * null until the views are bound.
     */
    @OrmLiteDao(helper = DatabaseHelper.class)
    Dao<MeasurementTable, Long> mMeasurementDao;

    private MeasurementDao mDao;

    /**
     * Which day the keypad records, and whether that day had no record before it opened.
     */
    private boolean mToDay;
    private boolean mNewRegister;

    /**
     * Last period shown; showChart updates it so the top button brings the chart back in the same
     * day, week or month view.
     */
    private int mChartType = WeightChartFragment.DATE;

    @AfterViews
    void onAfterViews() {
        setSupportActionBar(mToolbar);
        mDao = new MeasurementDao(mMeasurementDao);
        mHeaderView.setOnClickHaderListener(new HeaderView.OnClickHeaderListener() {
            @Override
            public void onClick(String message) {
                // An empty message produces no toast.
                if (!message.isEmpty()) {
                    Toast.makeText(WeightChartActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            }
        });
        mHeaderView.requestHeaderAction();
        showChart(mChartType);
    }

    @Click({R.id.today_button, R.id.yesterday_button})
    void onClickedRecordButton(View view) {
        // The keypad does not open here; it opens when the ripple posts its end event, which
        // carries the tapped view.
        mRippleView.startRippleAnimation(view);
    }

    @Click(R.id.setting_button)
    void onClickedSettingButton() {
        showFragment(new SettingFragment(), true);
    }

    @Subscribe
    public void onRippleAnimationEnd(RippleAnimationEndEvent event) {
        // Example: a tap on yesterday_button sets mToDay to false, so recordDay gives midnight of
        // the day before today.
        mToDay = event.targetView.getId() == R.id.today_button;
        // Looked up before the keypad saves anything, so it tells whether the day was empty at
        // this point; the result screen uses it to tell a new record from a changed one.
        mNewRegister = mDao.findByDate(recordDay().getMillis()) == null;
        showFragment(NumberInputFragment_.builder().toDay(mToDay).build(), true);
        mRippleView.reset();
    }

    @Subscribe
    public void onRecordEvent(jp.co.solretro.myapp.diet.bus.ViewClickEvent event) {
        switch (event.resourceId) {
            case R.id.register_button:
                DateTime day = recordDay();
                // record is used only when an earlier record exists, and then it must be non-null,
                // as subWeight is called on it.
                MeasurementTable record = mDao.findByDate(day.getMillis());
                // Searching from the day before the record day keeps the record from being
                // compared with itself.
                MeasurementTable prev = mDao.findPrevMeasurement(day.minusDays(1).getMillis());
                // Without an earlier record there is nothing to compare, so the change is 0 and
                // resultFlg is false; example: 69.5 recorded after 70.0 gives -0.5.
                float weightSub = prev == null ? 0f : record.subWeight(prev);
                // Added without a back-stack entry, so the result takes the keypad's place in the
                // container rather than stacking on it.
                showFragment(WeightRegisterResultFragment_.builder()
                        .isFirstRegister(mDao.isFirstRegister())
                        .newRegister(mNewRegister)
                        .resultFlg(prev != null)
                        .weightSub(weightSub)
                        .build(), false);
                // Analytics get the change only when there was one to compute.
                if (prev != null) {
                    WeightAnalyticsUtil.sendDiffWeight(this, weightSub);
                }
                break;
            case R.id.top_button:
                // A null name with POP_BACK_STACK_INCLUSIVE empties the whole back stack, dropping
                // keypad, settings or opinion entries, before a fresh chart replaces what is
                // shown.
                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                showChart(mChartType);
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onClickEvent(ViewClickEvent event) {
        switch (event.resourceId) {
            // Each switch replaces the chart without a back-stack entry, so back does not step
            // through earlier periods.
            case R.id.day_switch:
                showChart(WeightChartFragment.DATE);
                break;
            case R.id.week_switch:
                showChart(WeightChartFragment.WEEK);
                break;
            case R.id.month_switch:
                showChart(WeightChartFragment.MONTH);
                break;
            case R.id.share:
                startActivity(new Intent(Intent.ACTION_SEND)
                        .setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text)));
                break;
            case R.id.contact:
                startActivity(new Intent(Intent.ACTION_SENDTO,
                        Uri.parse("mailto:" + getString(R.string.contact_address)))
                        .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name)));
                break;
            case R.id.review:
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getPackageName())));
                break;
            case R.id.opinion:
                showFragment(OpinionFormFragment_.builder().build(), true);
                break;
            case R.id.goal:
                // fromSetting marks the setup activity as opened from the settings grid rather
                // than as the first-run setup.
                GoalSettingActivity_.intent(this).inputType(GoalSettingActivity.INPUT_GOAL).fromSetting(true).start();
                break;
            case R.id.user_info:
                GoalSettingActivity_.intent(this).inputType(GoalSettingActivity.INPUT_USER_INFO).fromSetting(true).start();
                break;
            case R.id.license:
                LicenseActivity_.intent(this).start();
                break;
            case R.id.send_opinion:
                // Pops only the latest back-stack entry, returning to what was shown before the
                // form; the send result arrives separately as a SendBundleEvent.
                getSupportFragmentManager().popBackStack();
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onSendBundleEvent(SendBundleEvent event) {
        Bundle b = event.bundle;
        // Only bundles holding a status code concern the opinion; exactly 200 counts as sent and
        // any other code as not sent.
        if (b.containsKey(OpinionFormFragment.KEY_STATUS_CODE)) {
            int message = b.getInt(OpinionFormFragment.KEY_STATUS_CODE) == 200
                    ? R.string.opinion_sent : R.string.opinion_not_sent;
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    private DateTime recordDay() {
        // Midnight today in the default time zone, or midnight the day before when the keypad was
        // opened from the yesterday button; its millis is the key records are looked up by.
        return new DateTime().withTime(0, 0, 0, 0).minusDays(mToDay ? 0 : 1);
    }

    private void showChart(int chartType) {
        mChartType = chartType;
        showFragment(WeightChartFragment_.builder().chartType(chartType).build(), false);
    }

    /**
     * replace removes whatever the container holds; with addToBackStack, back restores it.
     */
    private void showFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while resumed, so events fragments post during a pause do not reach this
        // activity.
        BusHolder.get().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusHolder.get().unregister(this);
    }
}
