/*
 * Base for the tests that drive activities under Robolectric, with helpers to build them, run the
 * main looper, reach the fragment in the container and click or read its views. freshProcess
 * replaces the static bus before each test so subscribers left by an earlier test get no events,
 * and closeDatabase drops the ORMLite helper afterwards. Analytics in dry-run mode logs hits
 * instead of sending them, and analyticsHits reads them back from the log, polling through
 * idleUntil because they come from a background thread.
 */
package jp.co.solretro.myapp.diet;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.squareup.otto.Bus;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import jp.co.solretro.myapp.diet.model.DatabaseHelper;
import jp.co.solretro.myapp.diet.model.MeasurementDao;
import jp.co.solretro.myapp.diet.model.MeasurementTable;
import jp.co.solretro.util.bus.BusHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Each test gets a fresh database helper and bus, as a new process would, and analytics hits go
 * nowhere.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @After
    public void closeDatabase() {
        // Closing and clearing the shared helper makes the next test open the database anew
        // instead of reusing this one's.
        OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class).close();
        OpenHelperManager.setHelper(null);
    }

    @Before
    public void freshProcess() {
        // Replacing the static bus forgets every subscriber registered during earlier tests.
        BusHolder.sBus = new Bus();
        // Granted up front so code checking these two permissions is not refused.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        // Dry run keeps hits from being sent; analyticsHits reads them from the log instead.
        GoogleAnalytics.getInstance(RuntimeEnvironment.getApplication()).setDryRun(true);
    }

    /**
     * Waits until the dry run has logged the given number of analytics hits, and returns them.
     */
    protected static List<String> analyticsHits(int count) throws InterruptedException {
        List<String> hits = new ArrayList<>();
        // The list is rebuilt from the whole log on each poll, so no hit is counted twice.
        idleUntil(() -> {
            hits.clear();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GAv4")) {
                if (item.msg.contains("Would have sent hit")) {
                    hits.add(item.msg);
                }
            }
            // At least count hits, not exactly; if the count is never reached, the list is
            // returned as found once the wait runs out.
            return hits.size() >= count;
        });
        return hits;
    }

    protected static MeasurementDao dao() {
        try {
            DatabaseHelper helper = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
            // Takes the helper from OpenHelperManager, the same one closeDatabase clears after
            // each test.
            return new MeasurementDao(helper.<com.j256.ormlite.dao.Dao<MeasurementTable, Long>, MeasurementTable>getDao(MeasurementTable.class));
        } catch (SQLException e) {
            // Rethrown as an AssertionError so tests need not declare SQLException.
            throw new AssertionError(e);
        }
    }

    protected static <T extends Activity> T start(Class<T> activityClass) {
        // setup runs create, start and resume; idle then runs what those posted to the main
        // looper, such as fragment transactions.
        T activity = Robolectric.buildActivity(activityClass).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds, for work that comes back from a background
     * thread.
     */
    protected static void idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds of a 50 ms real sleep plus 50 ms of looper time, about 5 s in all; it
        // returns quietly if the condition still fails, leaving the caller's assertion to fail.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    protected static Fragment shown(AppCompatActivity activity) {
        // The fragment in R.id.container, where every screen here is swapped in and out.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    protected static void click(Fragment fragment, int id) {
        fragment.getView().findViewById(id).performClick();
        // Idling runs the bus handlers and fragment transactions the click set off.
        idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The cheer lines of assets/ouen.txt without their mark: the up ones, or the down ones.
     */
    protected static List<String> cheerLines(boolean up) {
        List<String> lines = new ArrayList<>();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(
                RuntimeEnvironment.getApplication().getAssets().open("ouen.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                // A line counts as up when it starts with the mark tested here; each kept line
                // drops its first two characters, the mark and the one after it.
                if (line.startsWith("増") == up) {
                    lines.add(line.substring(2));
                }
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return lines;
    }
}
