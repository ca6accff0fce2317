/*
 * Starts screens and helpers that sit outside the diet flow and checks what each one shows or
 * sends. Each test starts its own activity through the shared start helper and then reads views,
 * the measurement store or the recorded analytics hits. The database screen test depends on click
 * order: create, month, delete, then query, with the row count saved between steps. The analytics
 * test expects the event hit to come before the screen hit, matching the order of the calls.
 */
package jp.co.solretro.myapp.diet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;

import java.io.InputStream;
import java.util.List;

import jp.co.solretro.survey2.SurveyMainActivity;
import jp.co.solretro.util.AnalyticsApp;
import jp.co.solretro.util.AnalyticsUtil;
import jp.co.solretro.util.fragment.LicenseFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

/**
 * The license screens, the database test screen, the survey activity and the analytics tracker.
 */
public class ScreensTest extends AppTest {

    @Test
    public void licenseActivityShowsTheBundledPageAndUpCloses() throws Exception {
        LicenseActivity_ activity = start(LicenseActivity_.class);
        WebView web = (WebView) activity.findViewById(R.id.web_view);
        // The web view must load the bundled asset page, not a remote one.
        assertEquals("file:///android_asset/licenses.html", shadowOf(web).getLastLoadedUrl());
        try (InputStream page = activity.getAssets().open("licenses.html")) {
            // Reading the asset itself proves the page is packaged and lists ORMLite.
            assertTrue(new String(page.readAllBytes(), "UTF-8").contains("ORMLite"));
        }
        MenuItem home = new RoboMenuItem(android.R.id.home);
        // A home menu item stands in for the action bar's up button, and handling it must finish
        // the activity.
        activity.onOptionsItemSelected(home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void licenseFragmentShowsEachTextInOrder() {
        SurveyMainActivity activity = start(SurveyMainActivity.class);
        // The fragment is hosted in the survey activity with two string ids, and commitNow makes
        // its views exist before the lookups below.
        activity.getFragmentManager().beginTransaction()
                .add(android.R.id.content, LicenseFragment.newInstance(R.string.app_name, R.string.init_entry_title))
                .commitNow();
        ViewGroup texts = (ViewGroup) activity.findViewById(R.id.parent_view);
        // There is one text view per id passed, in the same order as the arguments.
        assertEquals(2, texts.getChildCount());
        assertEquals(activity.getString(R.string.app_name), ((TextView) texts.getChildAt(0)).getText().toString());
        assertEquals(activity.getString(R.string.init_entry_title), ((TextView) texts.getChildAt(1)).getText().toString());
    }

    @Test
    public void databaseTestScreenCreatesListsAndDeletes() {
        DatabaseTestActivity_ activity = start(DatabaseTestActivity_.class);
        activity.findViewById(R.id.create).performClick();
        // Create adds ten rows, and the info view lists each on its own line.
        assertEquals(10, dao().getAllData().size());
        assertEquals(10, text(activity.getWindow().getDecorView(), R.id.info).split("\n").length);
        activity.findViewById(R.id.month).performClick();
        int rows = dao().getAllData().size();
        // The month button leaves between 10 and 30 rows, so the exact count is read back into
        // rows instead of fixed.
        assertTrue(rows >= 10 && rows <= 30);
        activity.findViewById(R.id.delete).performClick();
        assertEquals(0, dao().getAllData().size());
        activity.findViewById(R.id.query).performClick();
        // rows was taken before the delete, so this compares the query's line count with the count
        // seen after the month step.
        assertEquals(rows, text(activity.getWindow().getDecorView(), R.id.info).split("\n").length);
    }

    @Test
    public void surveyActivityOpensWithoutContent() {
        SurveyMainActivity activity = start(SurveyMainActivity.class);
        assertFalse(activity.isFinishing());
        // The survey activity starts and stays open with nothing added to its content view.
        assertEquals(0, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void analyticsGoThroughTheAppTracker() throws Exception {
        MainActivity_ activity = start(MainActivity_.class);
        AnalyticsApp app = (AnalyticsApp) activity.getApplication();
        Tracker tracker = app.getTracker(AnalyticsApp.TrackerName.APP_TRACKER);
        // Asking twice for APP_TRACKER must return the same tracker instance.
        assertSame(tracker, app.getTracker(AnalyticsApp.TrackerName.APP_TRACKER));
        AnalyticsUtil.sendEventAnalytics(activity, "category", "action", "label", 3);
        AnalyticsUtil.setCustomDimention(1, "plan");
        AnalyticsUtil.sendScreenAnalytics(activity, "Top");
        // Two hits are expected: the event, then the screen view. The custom dimension call adds
        // no hit of its own but shows up as cd1 on the screen hit.
        List<String> hits = analyticsHits(2);
        String event = hits.get(0);
        // The event must carry its action, category and label, and the tracking id from
        // BuildConfig.PROPERTY_ID.
        assertTrue(event, event.contains("ea=action, ec=category, el=label") && event.contains("tid=" + BuildConfig.PROPERTY_ID));
        String screen = hits.get(1);
        assertTrue(screen, screen.contains("cd=Top") && screen.contains("cd1=plan") && screen.contains("t=screenview"));
    }
}
