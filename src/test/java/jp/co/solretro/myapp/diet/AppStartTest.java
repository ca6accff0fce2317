/*
 * Checks MainActivity's two start paths under Robolectric. Without a finished setup it must show
 * the guide, open the user-info setup for a result, and go on once RESULT_OK comes back; with
 * settingFinish already stored it must go on at once. Both paths end in assertTopScreenStarted,
 * which checks the service, the next activity, the alarm and the finishing of the launcher. It
 * does not extend AppTest, so it gets none of that base's per-test bus and database setup.
 */
package jp.co.solretro.myapp.diet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import jp.co.solretro.myapp.diet.preference.UserSettings_;
import jp.co.solretro.myapp.diet.services.RegistrationIntentService;
import jp.co.solretro.myapp.diet.ui.fragments.BeginGuideFragment_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstRunShowsGuideAndBeginOpensSetup() {
        ActivityController<MainActivity_> controller = Robolectric.buildActivity(MainActivity_.class).setup();
        MainActivity_ activity = controller.get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof BeginGuideFragment_);

        // The click reaches MainActivity through the bus, which it joined in onResume during
        // setup().
        activity.findViewById(R.id.begin_button).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GoalSettingActivity_.class.getName(), forResult.intent.getComponent().getClassName());
        // A default of -1 makes a missing extra fail the assertion.
        assertEquals(GoalSettingActivity.INPUT_USER_INFO, forResult.intent.getIntExtra("inputType", -1));

        // Feeding RESULT_OK back drives onSettingResult as if setup had been completed.
        shadowOf(activity).receiveResult(forResult.intent, Activity.RESULT_OK, null);
        assertTopScreenStarted(activity);
    }

    @Test
    public void finishedSetupGoesStraightToTopScreen() {
        // Stored before the activity is built so onAfterViews already reads true.
        new UserSettings_(RuntimeEnvironment.getApplication()).settingFinish().put(true);
        MainActivity_ activity = Robolectric.buildActivity(MainActivity_.class).setup().get();
        assertTopScreenStarted(activity);
    }

    private void assertTopScreenStarted(MainActivity_ activity) {
        // Each getNext call takes the first item off Robolectric's queue of started services or
        // activities.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(RegistrationIntentService.class.getName(), service.getComponent().getClassName());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WeightChartActivity_.class.getName(), next.getComponent().getClassName());
        AlarmManager am = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // A scheduled alarm shows the daily reminder was set.
        assertNotNull(shadowOf(am).getNextScheduledAlarm());
        assertTrue(activity.isFinishing());
    }
}
