/*
 * Seeds records through dao() and a goal through the preferences, starts the top screen and reads
 * the chart fragment's texts. The first test checks the values for the newest day, then taps a
 * point by computing its pixel x from the chart width and checks that the change follows the
 * tapped point. The second test checks that each switch puts in a chart of that type with the
 * matching button checked.
 */
package jp.co.solretro.myapp.diet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;

import jp.co.solretro.myapp.diet.preference.UserSettings_;
import jp.co.solretro.myapp.diet.ui.fragments.WeightChartFragment;
import jp.co.solretro.myapp.diet.ui.fragments.WeightChartFragment_;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The top screen's chart: the change of the highlighted or tapped point, the goal difference and
 * the day / week / month switch.
 */
public class ChartTest extends AppTest {

    /**
     * Midnight today, the same key WeightChartActivity uses for records.
     */
    private final DateTime mToday = new DateTime().withTime(0, 0, 0, 0);

    @Test
    public void dayChartShowsLatestChangeGoalDifferenceAndTappedChange() {
        new UserSettings_(RuntimeEnvironment.getApplication()).goalWeight().put(65f);
        dao().updateData(mToday.minusDays(2).getMillis(), 70f);
        dao().updateData(mToday.minusDays(1).getMillis(), 68.8f);
        dao().updateData(mToday.getMillis(), 69.5f);
        WeightChartActivity_ activity = start(WeightChartActivity_.class);
        View chart = shown(activity).getView();
        // Example: today's 69.5 minus yesterday's 68.8 is 0.7, and the goal 65 minus 69.5 is -4.5.
        assertEquals("0.7 kg", text(chart, R.id.comparison_value));
        assertEquals("-4.5 kg", text(chart, R.id.goal_value));
        assertEquals(R.id.day_switch, ((RadioGroup) chart.findViewById(R.id.radio_group)).getCheckedRadioButtonId());

        // A tap on the point of yesterday (x index 5 of 7) shows its change.
        View lineChart = chart.findViewById(R.id.lineChart);
        // The seven days are taken as spread evenly over 83% of the width after a 12% left margin,
        // so index 5 lies at 0.12w + 5 × 0.83w / 6; y 10 is near the top.
        float x = lineChart.getWidth() * 0.12f + 5 * lineChart.getWidth() * 0.83f / 6;
        long now = SystemClock.uptimeMillis();
        lineChart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        lineChart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0));
        // Yesterday's 68.8 minus the 70 of two days ago gives -1.2.
        assertEquals("-1.2 kg", text(chart, R.id.comparison_value));
    }

    @Test
    public void switchShowsChartOfThatPeriod() {
        WeightChartActivity_ activity = start(WeightChartActivity_.class);
        // Ending on day also checks switching back from month.
        for (int[] pair : new int[][] {{R.id.week_switch, WeightChartFragment.WEEK},
                {R.id.month_switch, WeightChartFragment.MONTH}, {R.id.day_switch, WeightChartFragment.DATE}}) {
            ((RadioGroup) shown(activity).getView().findViewById(R.id.radio_group)).check(pair[0]);
            // The group is looked up afresh each round because each switch replaces the chart
            // fragment with a new one.
            idle();
            Fragment chart = shown(activity);
            assertTrue(chart instanceof WeightChartFragment_);
            assertEquals(pair[1], ((WeightChartFragment) chart).getType());
            assertEquals(pair[0], ((RadioGroup) chart.getView().findViewById(R.id.radio_group)).getCheckedRadioButtonId());
        }
    }
}
