/*
 * Checks the survey header on the weight chart screen against the stub server. The header loads
 * asynchronously, so each test waits in load until it has an image or has hidden itself. headerFor
 * builds a header whose context reports another package name and starts its request, so the
 * server's answer for that app decides what a tap does. A tap either opens the survey page, opens
 * a store page, or starts nothing.
 */
package jp.co.solretro.survey2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import jp.co.solretro.myapp.diet.AppTest;
import jp.co.solretro.myapp.diet.R;
import jp.co.solretro.myapp.diet.WeightChartActivity_;
import jp.co.solretro.survey2.widget.HeaderView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The survey header of the top screen, answered by the stub server.
 */
public class HeaderViewTest extends AppTest {

    private static void load(HeaderView header) throws InterruptedException {
        // Hiding counts as finished too, or the wait for an unknown app would never end.
        idleUntil(() -> header.getDrawable() != null || header.getVisibility() == View.GONE);
    }

    private static HeaderView headerFor(WeightChartActivity_ activity, final String packageName) {
        // Only getPackageName is overridden, so the header asks for the given app's action while
        // keeping the activity's resources.
        HeaderView header = new HeaderView(new ContextWrapper(activity) {
            @Override
            public String getPackageName() {
                return packageName;
            }
        });
        // The request is started by hand, since this header is never attached to the activity's
        // layout.
        header.requestHeaderAction();
        return header;
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void headerShowsThumbnailForTheDensityAndTapOpensTheSurvey() throws Exception {
        WeightChartActivity_ activity = start(WeightChartActivity_.class);
        HeaderView header = (HeaderView) activity.findViewById(R.id.header);
        load(header);
        assertEquals(View.VISIBLE, header.getVisibility());
        // The xxhdpi qualifier selects the thumbnail to load, and the one served for it is 960
        // pixels wide.
        assertEquals(960, ((BitmapDrawable) header.getDrawable()).getBitmap().getWidth());

        header.performClick();
        Intent survey = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, survey.getAction());
        // A tap opens the stub's survey page for this package and shows a thank-you toast.
        assertEquals("http://127.0.0.1:8089/survey/page?app=jp.co.solretro.myapp.diet", survey.getDataString());
        assertEquals("Thank you for answering the survey", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void launchActionOpensTheStorePageOfAnAppNotInstalled() throws Exception {
        WeightChartActivity_ activity = start(WeightChartActivity_.class);
        HeaderView header = headerFor(activity, "jp.co.solretro.mymusic");
        load(header);
        header.performClick();
        // The answer for mymusic points at myalbum, which is not installed, so the tap opens its
        // market page.
        assertEquals("market://details?id=jp.co.solretro.myalbum", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void launchActionOfAnInstalledAppWithoutLauncherStartsNothing() throws Exception {
        WeightChartActivity_ activity = start(WeightChartActivity_.class);
        PackageInfo installed = new PackageInfo();
        installed.packageName = "jp.co.solretro.myalbum";
        // The package is installed without activities or a launcher entry, so no launch intent
        // exists and the tap starts nothing.
        shadowOf(activity.getPackageManager()).installPackage(installed);
        HeaderView header = headerFor(activity, "jp.co.solretro.mymusic");
        load(header);
        header.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void headerHidesForAnUnknownApp() throws Exception {
        WeightChartActivity_ activity = start(WeightChartActivity_.class);
        HeaderView header = headerFor(activity, "unknown.app");
        load(header);
        // The server has nothing for this package, so the header hides and a tap does nothing.
        assertEquals(View.GONE, header.getVisibility());
        header.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
