/*
 * Drives GoalSettingActivity through intent extras: inputType picks the first step and fromSetting
 * tells a first-run setup from an edit made from the settings grid. Values are typed into edit
 * texts and confirmed with click, and results are read back from the same UserSettings_
 * preferences the app uses. The first-run path must end with RESULT_OK and settingFinish set,
 * while an edit from settings must save only its own step and leave settingFinish alone.
 */
package jp.co.solretro.myapp.diet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.RadioGroup;

import jp.co.solretro.myapp.diet.preference.UserSettings_;
import jp.co.solretro.myapp.diet.ui.fragments.GoalSettingFragment_;
import jp.co.solretro.myapp.diet.ui.fragments.UserInfoRegisterFragment_;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The setup: user info, then the goal, saved in the user settings.
 */
public class GoalSettingTest extends AppTest {

    /**
     * The app's own preferences, so values set here are seen by the activity and its saves are
     * seen by the asserts.
     */
    private final UserSettings_ mPrefs = new UserSettings_(RuntimeEnvironment.getApplication());

    private GoalSettingActivity_ open(int inputType, boolean fromSetting) {
        // get builds the intent without starting anything, so Robolectric can build the activity
        // with its extras.
        Intent intent = GoalSettingActivity_.intent(RuntimeEnvironment.getApplication())
                .inputType(inputType).fromSetting(fromSetting).get();
        GoalSettingActivity_ activity = Robolectric.buildActivity(GoalSettingActivity_.class, intent).setup().get();
        idle();
        return activity;
    }

    private static void enter(Fragment fragment, int editId, String value, int buttonId) {
        ((EditText) fragment.getView().findViewById(editId)).setText(value);
        click(fragment, buttonId);
    }

    @Test
    public void userInfoThenGoalFinishesTheSetup() {
        GoalSettingActivity_ activity = open(GoalSettingActivity.INPUT_USER_INFO, false);
        Fragment userInfo = shown(activity);
        assertTrue(userInfo instanceof UserInfoRegisterFragment_);
        ((RadioGroup) userInfo.getView().findViewById(R.id.radio_group)).check(R.id.man);
        // The empty entry comes first, so the 170 entry on the same fragment must still work after
        // it.
        enter(userInfo, R.id.height_edit_text, "", R.id.enter_button);
        enter(userInfo, R.id.height_edit_text, "170", R.id.enter_button);

        Fragment goal = shown(activity);
        assertTrue(goal instanceof GoalSettingFragment_);
        // 63.6 for 170 cm, and 56.3 for 160 cm further down, both match 22 × height in metres
        // squared to one decimal: 22 × 1.7² = 63.58 and 22 × 1.6² = 56.32.
        assertEquals("63.6", text(goal.getView(), R.id.best_weight));
        enter(goal, R.id.goal_weight, "abc", R.id.finish_button);
        // A non-numeric goal is refused and the activity stays open.
        assertFalse(activity.isFinishing());
        enter(goal, R.id.goal_weight, "60.26", R.id.finish_button);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(mPrefs.settingFinish().get());
        assertEquals(170f, mPrefs.height().get(), 0f);
        // man is stored as sex 1; the edit test below, which never picks a sex, reads 0.
        assertEquals(1, (int) mPrefs.sex().get());
        // 60.26 is stored as 60.3, rounded to one decimal.
        assertEquals(60.3f, mPrefs.goalWeight().get(), 0.001f);
    }

    @Test
    public void rotatingTheUserInfoStepKeepsOneStep() {
        // No extras, so the activity starts at its default step.
        Intent intent = GoalSettingActivity_.intent(RuntimeEnvironment.getApplication()).get();
        ActivityController<GoalSettingActivity_> controller = Robolectric.buildActivity(GoalSettingActivity_.class, intent).setup();
        controller.recreate();
        // Recreation must restore the one step fragment rather than add a second one.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void userInfoFromSettingsIsSavedOnEnter() {
        // The preset values show which fields an edit from settings overwrites: height changes,
        // the goal stays.
        mPrefs.edit().height().put(150f).goalWeight().put(50f).apply();
        GoalSettingActivity_ activity = open(GoalSettingActivity.INPUT_USER_INFO, true);
        enter(shown(activity), R.id.height_edit_text, "165.5", R.id.enter_button);
        assertTrue(activity.isFinishing());
        assertEquals(165.5f, mPrefs.height().get(), 0f);
        assertEquals(0, (int) mPrefs.sex().get());
        assertEquals(50f, mPrefs.goalWeight().get(), 0f);
        // An edit from settings does not mark the first-run setup as finished.
        assertFalse(mPrefs.settingFinish().get());
    }

    @Test
    public void goalFromSettingsStartsAtTheGoalWithTheStoredHeight() {
        mPrefs.height().put(160f);
        GoalSettingActivity_ activity = open(GoalSettingActivity.INPUT_GOAL, true);
        Fragment goal = shown(activity);
        assertEquals("56.3", text(goal.getView(), R.id.best_weight));
        enter(goal, R.id.goal_weight, "52", R.id.finish_button);
        assertEquals(52f, mPrefs.goalWeight().get(), 0f);
        // The stored height is only read for the goal step, never rewritten.
        assertEquals(160f, mPrefs.height().get(), 0f);
    }
}
