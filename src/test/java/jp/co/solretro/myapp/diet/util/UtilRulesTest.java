/*
 * Checks small utility rules used by the keypad, setup, result screen and launcher. keys feeds key
 * strings into a fresh CalculatorValidate and reads its text back, so each assertion starts from
 * an empty entry. The analytics test sends seven weight changes through WeightAnalyticsUtil and
 * expects six hits in a set order. install registers a fake package with a launcher activity so
 * MyAppLauncherUtil can tell installed apps from ones that only have a store page.
 */
package jp.co.solretro.myapp.diet.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ApplicationInfo;

import java.util.List;

import jp.co.solretro.myapp.diet.AppTest;
import jp.co.solretro.myapp.diet.MainActivity_;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The rules under the keypad, the setup, the result screen and the launcher.
 */
public class UtilRulesTest extends AppTest {

    /**
     * A new validator for each call keeps entries from carrying over between assertions.
     */
    private static String keys(String... keys) {
        CalculatorValidate calc = new CalculatorValidate(3);
        for (String key : keys) {
            calc.setValue(key);
        }
        return calc.getValue();
    }

    @Test
    public void keypadPlacesThePointAndKeepsOneDecimal() {
        // With no keys pressed the entry reads 0.
        assertEquals("0", keys());
        assertEquals("65.7", keys("6", "5", "7"));
        // Three digits get a point before the last one, and a fourth digit replaces the decimal:
        // 6,5,7 gives 65.7 and adding 8 gives 65.8.
        assertEquals("65.8", keys("6", "5", "7", "8"));
        assertEquals("123.4", keys("1", "2", "3", "4"));
        // A trailing point shows as .0, a leading zero is dropped, and repeated points count once.
        assertEquals("25.0", keys("2", "5", "."));
        assertEquals("5", keys("0", "5"));
        assertEquals("4.5", keys(".", "4", ".", ".", "5"));
        // The digits typed before c and x are gone, leaving only the 7.
        assertEquals("7", keys("6", "5", "c", "x", "7"));
    }

    @Test
    public void idealWeightIsBmi22OfTheHeight() {
        IdealWeightCalculator calc = new IdealWeightCalculator();
        calc.setHeight(170f);
        // 22 times 1.70 squared is 63.58, rounded to 63.6. A height of 0 gives 0 rather than
        // failing.
        assertEquals(63.6f, calc.getIdealWeight(), 0f);
        calc.setHeight(0f);
        assertEquals(0f, calc.getIdealWeight(), 0f);
    }

    @Test
    public void weightChangeIsSentInItsBucket() throws Exception {
        Activity activity = start(MainActivity_.class);
        for (float change : new float[] {10f, 4.9f, 0f, -1.5f, -20f, -20.5f, 0.5f}) {
            WeightAnalyticsUtil.sendDiffWeight(activity, change);
        }
        // Seven changes are sent but six hits are read back, which must match these labels in
        // order.
        String[] labels = {"plus_10", "plus_3", "minus_1", "minus_2", "minus_20", "minus_1"};
        List<String> hits = analyticsHits(labels.length);
        assertEquals(labels.length, hits.size());
        for (int i = 0; i < labels.length; i++) {
            // The comma after the label keeps minus_1 from also matching minus_10 or minus_20.
            assertTrue(hits.get(i), hits.get(i).contains("ec=diff_weight, el=" + labels[i] + ","));
        }
    }

    @Test
    public void cheerLinesSplitOnTheirMark() {
        CheerMessage cheer = new CheerMessage(RuntimeEnvironment.getApplication().getAssets());
        // Repeating the draw checks more than one returned message whenever the pick varies
        // between calls.
        for (int i = 0; i < 20; i++) {
            assertTrue(cheerLines(true).contains(cheer.getUpMessage()));
            assertTrue(cheerLines(false).contains(cheer.getDownMessage()));
        }
    }

    /**
     * Registers a package with one activity named packageName.Main, plus a launcher resolve entry
     * for it, since the package manager shadow does not resolve launch intents from the package
     * alone.
     */
    static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        ActivityInfo main = new ActivityInfo();
        main.packageName = packageName;
        main.name = packageName + ".Main";
        main.applicationInfo = info.applicationInfo;
        info.activities = new ActivityInfo[] {main};
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        android.content.pm.ResolveInfo resolve = new android.content.pm.ResolveInfo();
        resolve.activityInfo = main;
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(launcher, resolve);
    }

    @Test
    public void launchIntentOpensPortalInstalledAppOrStorePage() {
        Context context = RuntimeEnvironment.getApplication();
        // An empty package name gives no intent.
        assertNull(MyAppLauncherUtil.getLaunchIntent(context, ""));
        assertEquals(MyAppLauncherUtil.MY_APP_PORTALE_SITE,
                MyAppLauncherUtil.getLaunchIntent(context, MyAppLauncherUtil.MY_APP_PORTALE_SITE).getDataString());
        install(MyAppLauncherUtil.MY_MUSIC_PACKAGE_NAME);
        Intent launch = MyAppLauncherUtil.getLaunchIntent(context, MyAppLauncherUtil.MY_MUSIC_PACKAGE_NAME);
        // An installed package launches its .Main activity.
        assertEquals(MyAppLauncherUtil.MY_MUSIC_PACKAGE_NAME + ".Main", launch.getComponent().getClassName());
        // A package that is not installed falls back to its market page.
        assertEquals("market://details?id=" + MyAppLauncherUtil.MY_MEMO_PACKAGE_NAME,
                MyAppLauncherUtil.getLaunchIntent(context, MyAppLauncherUtil.MY_MEMO_PACKAGE_NAME).getDataString());
    }
}
