/*
 * Checks the chart data that WeightDataDao builds from the measurement store for a scope: date
 * labels, plotted entries and each slot's change from the record before it. Each WeightDataDao is
 * built for mToday, and a scope set before getDateList and getMeasurementList decides the slots.
 * getDifference reads a slot after those lists are built. An empty slot gives NONE, and a slot's
 * change may reach back to a record outside the shown slots or past empty ones. The week and month
 * tests use five slots, and the daily test shows seven labels.
 */
package jp.co.solretro.myapp.diet.model;

import static org.junit.Assert.assertEquals;

import java.util.List;

import com.github.mikephil.charting.data.Entry;

import jp.co.solretro.myapp.diet.AppTest;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Chart points and the change of each point from the one before, per scope.
 */
public class WeightDataDaoTest extends AppTest {

    /**
     * Marks a slot with no change to show, either empty or with nothing before it.
     */
    private static final float NONE = WeightDataDao.NONE;
    private final DateTime mToday = new DateTime().withTime(0, 0, 0, 0);

    /**
     * Builds the lists for the scope, checks for five labels and the expected number of plotted
     * points, then collects the five slot differences in order.
     */
    private float[] differences(WeightDataDao.Scope scope, int points) {
        WeightDataDao weightDao = new WeightDataDao(RuntimeEnvironment.getApplication(), mToday);
        weightDao.setScope(scope);
        assertEquals(5, weightDao.getDateList(dao()).size());
        assertEquals(points, weightDao.getMeasurementList(dao()).size());
        float[] diffs = new float[5];
        for (int i = 0; i < 5; i++) {
            diffs[i] = weightDao.getDifference(i);
        }
        return diffs;
    }

    @Test
    public void dailyPointsChangeFromThePreviousRecordedDay() {
        MeasurementDao dao = dao();
        dao.updateData(mToday.minusDays(9).getMillis(), 71f);
        dao.updateData(mToday.minusDays(6).getMillis(), 70.5f);
        dao.updateData(mToday.minusDays(3).getMillis(), 70f);
        dao.updateData(mToday.getMillis(), 69f);
        WeightDataDao weightDao = new WeightDataDao(RuntimeEnvironment.getApplication(), mToday);
        List<String> labels = weightDao.getDateList(dao);
        // The daily view ends with today in the seventh label, index 6, formatted MM/dd.
        assertEquals(mToday.toString("MM/dd"), labels.get(6));
        List<Entry> points = weightDao.getMeasurementList(dao);
        // The record nine days ago falls outside the seven shown days, so only three of the four
        // records are plotted.
        assertEquals(3, points.size());
        assertEquals(0, points.get(0).getXIndex());
        // Slot 0 is six days ago at 70.5. Its change reaches back to the unshown 71 from nine days
        // ago, giving -0.5.
        assertEquals(-0.5f, weightDao.getDifference(0), 0.001f);
        assertEquals(NONE, weightDao.getDifference(1), 0f);
        assertEquals(-0.5f, weightDao.getDifference(3), 0.001f);
        // Today's 69 against 70 from three days ago gives -1. Slot 7 lies past the window and
        // gives NONE.
        assertEquals(-1f, weightDao.getDifference(6), 0.001f);
        assertEquals(NONE, weightDao.getDifference(7), 0f);
    }

    @Test
    public void weeksOfAShortDiaryGiveTheFirstShownWeekNoChange() {
        dao().updateData(mToday.minusDays(13).getMillis(), 70f);
        dao().updateData(mToday.minusDays(2).getMillis(), 69f);
        float[] diffs = differences(WeightDataDao.Scope.WEEK, 2);
        assertEquals(NONE, diffs[0], 0f);
        assertEquals(NONE, diffs[3], 0f);
        // The record from thirteen days ago has nothing before it, so its slot and the empty slots
        // give NONE. Only the later week shows 69 - 70 = -1.
        assertEquals(-1f, diffs[4], 0f);
    }

    /**
     * Seven periods from the start, the first record on the start day; 0 leaves a period empty.
     */
    private void recordSevenPeriods(DateTime start, boolean months) {
        // The 0 at index 3 makes the fourth period empty, so the change after it must reach back
        // two periods.
        float[] weights = {72f, 71f, 70f, 0f, 69f, 68.5f, 68f};
        for (int k = 0; k < weights.length; k++) {
            if (weights[k] != 0f) {
                DateTime period = months ? start.plusMonths(k) : start.plusWeeks(k);
                // After the first period, each record lands two days into its period.
                dao().updateData(period.plusDays(k == 0 ? 0 : 2).getMillis(), weights[k]);
            }
        }
    }

    @Test
    public void weeksOfALongDiaryCompareWithThePeriodBeforeAndSkipEmptyOnes() {
        recordSevenPeriods(mToday.minusDays(48), false);
        // Only periods 2 to 6 are shown: 70 - 71 = -1 (reaching back to unshown period 1), NONE
        // for the empty period, 69 - 70 = -1 past the gap, then 68.5 - 69 and 68 - 68.5. The empty
        // one leaves four points.
        assertArrayEquals(new float[] {-1f, NONE, -1f, -0.5f, -0.5f}, differences(WeightDataDao.Scope.WEEK, 4));
    }

    @Test
    public void monthsOfAShortDiaryGiveTheFirstShownMonthNoChange() {
        DateTime start = mToday.minusMonths(2);
        dao().updateData(start.getMillis(), 70f);
        dao().updateData(start.plusMonths(1).plusDays(3).getMillis(), 68f);
        float[] diffs = differences(WeightDataDao.Scope.MONTH, 2);
        assertEquals(NONE, diffs[2], 0f);
        assertEquals(NONE, diffs[3], 0f);
        // Only the later record carries a change, 68 - 70 = -2. The earlier record's slot and the
        // slot asserted between give NONE.
        assertEquals(-2f, diffs[4], 0f);
    }

    @Test
    public void monthsOfALongDiaryCompareWithThePeriodBeforeAndSkipEmptyOnes() {
        recordSevenPeriods(mToday.minusMonths(7), true);
        // Uses the same seven-period pattern in months, so the expected changes match the weekly
        // case.
        assertArrayEquals(new float[] {-1f, NONE, -1f, -0.5f, -0.5f}, differences(WeightDataDao.Scope.MONTH, 4));
    }

    private static void assertArrayEquals(float[] expected, float[] actual) {
        org.junit.Assert.assertArrayEquals(expected, actual, 0.001f);
    }
}
