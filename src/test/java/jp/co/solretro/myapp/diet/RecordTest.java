/*
 * Opens the keypad from the top screen's today or yesterday button, types a weight key by key,
 * registers it, and checks the stored record, the result screen and, where there is a change, the
 * analytics hit. The time constants are midnights in the default zone, matching the keys the
 * activity stores records under. Each test seeds its own records through dao() before starting the
 * activity, relying on the fresh database helper AppTest gives every test.
 */
package jp.co.solretro.myapp.diet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import java.time.Duration;

import jp.co.solretro.myapp.diet.preference.UserSettings_;
import jp.co.solretro.myapp.diet.ui.fragments.NumberInputFragment_;
import jp.co.solretro.myapp.diet.ui.fragments.WeightChartFragment_;
import jp.co.solretro.myapp.diet.ui.fragments.WeightRegisterResultFragment_;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Recording on the keypad from the top screen, and the result screen that follows.
 */
public class RecordTest extends AppTest {

    private static final long TODAY = new DateTime().withTime(0, 0, 0, 0).getMillis();
    /**
     * minusDays keeps the result at midnight even across a day that is not 24 hours long.
     */
    private static final long YESTERDAY = new DateTime().withTime(0, 0, 0, 0).minusDays(1).getMillis();

    private WeightChartActivity_ mActivity;

    private Fragment openKeypad(int buttonId) {
        mActivity.findViewById(buttonId).performClick();
        // The ripple grows for 450 ms before the keypad opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Fragment keypad = shown(mActivity);
        assertTrue(keypad instanceof NumberInputFragment_);
        // The ripple is hidden again once the keypad shows.
        assertEquals(View.GONE, mActivity.findViewById(R.id.ripple).getVisibility());
        return keypad;
    }

    private void type(Fragment keypad, int... keys) {
        for (int key : keys) {
            click(keypad, key);
        }
    }

    @Test
    public void firstRecordOfTodayShowsFirstRecordMessageThenChart() {
        new UserSettings_(RuntimeEnvironment.getApplication()).goalWeight().put(60f);
        mActivity = start(WeightChartActivity_.class);
        Fragment keypad = openKeypad(R.id.today_button);
        type(keypad, R.id.key6, R.id.key5, R.id.key7);
        // With no dot typed, the three keys still read as 65.7.
        assertEquals("65.7", text(keypad.getView(), R.id.weight));
        click(keypad, R.id.register_button);

        assertEquals(65.7f, dao().findByDate(TODAY).getWeight(), 0.001f);
        Fragment result = shown(mActivity);
        assertTrue(result instanceof WeightRegisterResultFragment_);
        // With nothing stored before, the first-record title and message show.
        assertEquals(mActivity.getString(R.string.init_entry_title), text(result.getView(), R.id.label));
        assertEquals(mActivity.getString(R.string.init_entry_message), text(result.getView(), R.id.message));

        click(result, R.id.top_button);
        Fragment chart = shown(mActivity);
        assertTrue(chart instanceof WeightChartFragment_);
        // The goal 60 minus 65.7 is -5.7.
        assertEquals("-5.7 kg", text(chart.getView(), R.id.goal_value));
    }

    @Test
    public void recordAfterEarlierOneShowsChangeCheerAndSendsIt() throws Exception {
        // Four days before today, so it is not yesterday's record, yet it is the one found as the
        // previous record for yesterday.
        dao().updateData(YESTERDAY - 86400000L * 3, 70.0f);
        mActivity = start(WeightChartActivity_.class);
        Fragment keypad = openKeypad(R.id.yesterday_button);
        type(keypad, R.id.key6, R.id.key9, R.id.key_dot, R.id.key5);
        click(keypad, R.id.register_button);

        assertEquals(69.5f, dao().findByDate(YESTERDAY).getWeight(), 0.001f);
        // The yesterday button must leave today without a record.
        assertNull(dao().findByDate(TODAY));
        View result = shown(mActivity).getView();
        // 69.5 minus the earlier 70.0 is -0.5, shown with no space after the sign, unlike the +
        // 0.5 in the last test.
        assertEquals("-0.5", text(result, R.id.label));
        assertEquals(View.VISIBLE, result.findViewById(R.id.message).getVisibility());
        // A loss shows one of the cheer lines without the up mark.
        assertTrue(cheerLines(false).contains(text(result, R.id.message)));
        // Waits for the background hit; the change of -0.5 is logged under the label minus_1.
        assertTrue(analyticsHits(1).get(0).contains("ec=diff_weight, el=minus_1,"));
    }

    @Test
    public void zeroOrEmptyInputIsRefused() {
        mActivity = start(WeightChartActivity_.class);
        Fragment keypad = openKeypad(R.id.today_button);
        // Register is pressed first with nothing typed, then with 0; neither is saved and the
        // keypad stays.
        click(keypad, R.id.register_button);
        type(keypad, R.id.key0);
        click(keypad, R.id.register_button);
        assertEquals(0, dao().getAllData().size());
        assertTrue(shown(mActivity) instanceof NumberInputFragment_);
    }

    @Test
    public void changedRecordOfTheSameDayHidesTheCheerLine() {
        dao().updateData(YESTERDAY, 71.0f);
        dao().updateData(TODAY, 70.0f);
        mActivity = start(WeightChartActivity_.class);
        Fragment keypad = openKeypad(R.id.today_button);
        type(keypad, R.id.key7, R.id.key1, R.id.key_dot, R.id.key5);
        click(keypad, R.id.register_button);

        // Entering today again changes its record instead of adding a second one.
        assertEquals(1, dao().getMeasurements(TODAY, TODAY).size());
        View result = shown(mActivity).getView();
        // 71.5 against yesterday's 71.0 gives + 0.5; as today already had a record, the cheer line
        // is hidden while keeping its space.
        assertEquals("+ 0.5", text(result, R.id.label));
        assertEquals(View.INVISIBLE, result.findViewById(R.id.message).getVisibility());
    }
}
