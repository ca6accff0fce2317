/*
 * Checks the measurement store's rules through the shared dao helper, with each test starting from
 * an empty table. Records are keyed by day: mToday is local midnight, and a registered weight must
 * be found again under that key. The tests cover same-day updates, the inclusive previous-record
 * and range lookups, the one-record meaning of first registration, and the one-decimal rounding of
 * weights and differences.
 */
package jp.co.solretro.myapp.diet.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import jp.co.solretro.myapp.diet.AppTest;

import org.joda.time.DateTime;
import org.junit.Test;

/**
 * The measurement table's rules as recording, the result screen and the chart use them.
 */
public class MeasurementDaoTest extends AppTest {

    /**
     * Midnight today. registerToDay and registerToDayPlus are expected to store under this day
     * key, which is why findByDate with these millis finds them.
     */
    private final DateTime mToday = new DateTime().withTime(0, 0, 0, 0);

    @Test
    public void sameDayIsUpdatedInPlace() {
        MeasurementDao dao = dao();
        dao.registerToDay(60f);
        dao.registerToDay(59.5f);
        dao.registerToDayPlus(-1, 61f);
        dao.registerToDayPlus(-1, 61.5f);
        // Two days written twice each still give two rows, each holding its later weight.
        assertEquals(2, dao.getAllData().size());
        assertEquals(59.5f, dao.findByDate(mToday.getMillis()).getWeight(), 0f);
        assertEquals(61.5f, dao.findByDate(mToday.minusDays(1).getMillis()).getWeight(), 0f);
    }

    @Test
    public void previousRecordAndRangeIncludeTheirBounds() {
        MeasurementDao dao = dao();
        assertNull(dao.findPrevMeasurement(mToday.getMillis()));
        // On an empty table there is no previous record, and the begin date is 0.
        assertEquals(0L, dao.getBeginDate());
        dao.updateData(mToday.minusDays(5).getMillis(), 70f);
        dao.updateData(mToday.minusDays(2).getMillis(), 69f);
        dao.updateData(mToday.getMillis(), 68f);
        // The previous record for yesterday is the one two days ago, at 69. Asking from two days
        // ago returns that same day, so the bound is inclusive.
        assertEquals(69f, dao.findPrevMeasurement(mToday.minusDays(1).getMillis()).getWeight(), 0f);
        assertEquals(69f, dao.findPrevMeasurement(mToday.minusDays(2).getMillis()).getWeight(), 0f);
        // Six days ago comes before the earliest record at five days ago, so nothing is found.
        assertNull(dao.findPrevMeasurement(mToday.minusDays(6).getMillis()));
        // The range from five to two days ago includes both ends, giving 70 and 69 but not today's
        // 68.
        assertEquals(2, dao.getMeasurements(mToday.minusDays(5).getMillis(), mToday.minusDays(2).getMillis()).size());
        assertEquals(mToday.minusDays(5).getMillis(), dao.getBeginDate());
    }

    @Test
    public void firstRegisterMeansExactlyOneRecord() {
        MeasurementDao dao = dao();
        // isFirstRegister is true only with exactly one record: false when empty, true after one,
        // false again after a second day.
        assertFalse(dao.isFirstRegister());
        dao.registerToDay(60f);
        assertTrue(dao.isFirstRegister());
        dao.registerToDayPlus(-1, 60f);
        assertFalse(dao.isFirstRegister());
    }

    @Test
    public void newRecordsRoundToOneDecimalAndChangesAreRounded() {
        // New records round to one decimal with halves going up: 65.25 gives 65.3 and 65.24 gives
        // 65.2.
        assertEquals(65.3f, new MeasurementTable(0L, 65.25f).getWeight(), 0f);
        assertEquals(65.2f, new MeasurementTable(0L, 65.24f).getWeight(), 0f);
        // subWeight gives this weight minus the other, rounded: 70.2 - 70.5 = -0.3 exactly and 72
        // - 70.5 = 1.5, with zero tolerance.
        assertEquals(-0.3f, new MeasurementTable(0L, 70.2f).subWeight(new MeasurementTable(0L, 70.5f)), 0f);
        assertEquals(1.5f, new MeasurementTable(0L, 72f).subWeight(new MeasurementTable(0L, 70.5f)), 0f);
    }
}
