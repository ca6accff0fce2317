/*
 * Hosts a two-step setup flow in R.id.container: a user-info fragment for height and sex, then a
 * goal fragment for goal weight. The fragments report button presses by posting a SendBundleEvent
 * on the shared Otto bus, and the event's bundle names the pressed button by resource id; this
 * activity only receives those events between onResume and onPause. State is gathered in mEntity,
 * which onAfterViews seeds from the UserSettings preferences and writePref stores back, so fields
 * the current step does not touch keep their saved values.
 */
package jp.co.solretro.myapp.diet;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.squareup.otto.Subscribe;

import jp.co.solretro.myapp.diet.bus.SendBundleEvent;
import jp.co.solretro.myapp.diet.preference.UserInfoEntity;
import jp.co.solretro.myapp.diet.preference.UserSettings_;
import jp.co.solretro.myapp.diet.ui.fragments.GoalSettingFragment;
import jp.co.solretro.myapp.diet.ui.fragments.GoalSettingFragment_;
import jp.co.solretro.myapp.diet.ui.fragments.UserInfoRegisterFragment;
import jp.co.solretro.myapp.diet.ui.fragments.UserInfoRegisterFragment_;
import jp.co.solretro.util.LogUtil;
import jp.co.solretro.util.bus.BusHolder;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_goal_setting)
public class GoalSettingActivity extends AppCompatActivity {

    @ViewById(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Selects the starting step: INPUT_GOAL opens the goal fragment directly, and any other value
     * starts at user info.
     */
    @Extra
    int inputType;

    /**
     * When true, each step saves and closes on its own instead of chaining into the next step.
     */
    @Extra
    boolean fromSetting;

    @Pref
    UserSettings_ settingPref;

    private UserInfoEntity mEntity = new UserInfoEntity();

    public static final int INPUT_USER_INFO = 0;
    public static final int INPUT_GOAL = 1;

    @AfterViews
    void onAfterViews() {
        // Loading first means a partial save, such as the height-and-sex save in settings mode,
        // writes the stored goal weight back unchanged.
        readPref();
        int titleRegister;
        LogUtil.d(mEntity.toString());
        if (inputType == INPUT_GOAL) {
            replaceToGoalSettingFragment();
            titleRegister = R.string.set_goal_label;
        } else {
            // After a rotation the restored step is already in the container.
            if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.container, UserInfoRegisterFragment_
                                .builder()
                                .build())
                        .commit();
            }
            titleRegister = R.string.user_data;
        }
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            setToolbarTitle(titleRegister);
        }
    }

    @Subscribe
    public void onClickEvent(SendBundleEvent event) {
        Bundle b = event.bundle;
        // Both cases are read under UserInfoRegisterFragment.RESOURCE_ID; any other id is ignored.
        switch (b.getInt(UserInfoRegisterFragment.RESOURCE_ID)) {
            case R.id.finish_button:
                mEntity.goalWeight = b.getFloat(GoalSettingFragment.GOAL_WEIGHT_KEY);
                writePref();
                LogUtil.d(mEntity.toString());
                // The settingFinish flag and RESULT_OK are only produced on this path, after all
                // three values have been saved.
                settingPref.settingFinish().put(true);
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.enter_button:
                mEntity.height = b.getFloat(UserInfoRegisterFragment.HEIGHT_KEY);
                mEntity.sex = b.getInt(UserInfoRegisterFragment.SEX_KEY);
                LogUtil.d(mEntity.toString());
                if (fromSetting) {
                    writePref();
                    finish();
                } else {
                    // In the normal flow the entered height is handed to the goal fragment, and
                    // the back stack entry lets Back return to the info step.
                    replaceToGoalSettingFragment();
                    setToolbarTitle(R.string.set_goal_label);
                }
                break;
            default:
                break;
        }
    }

    private void replaceToGoalSettingFragment() {
        // In settings mode this step is only reached from onAfterViews, because the enter button
        // finishes the activity instead, so the replace skips the back stack.
        if (fromSetting) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.register_enter, R.anim.register_exit)
                    .replace(R.id.container, GoalSettingFragment_
                            .builder()
                            .height(mEntity.height)
                            .build())
                    .commit();
        } else {
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.register_enter, R.anim.register_exit)
                    .replace(R.id.container, GoalSettingFragment_
                            .builder()
                            .height(mEntity.height)
                            .build())
                    .addToBackStack(null)
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Events posted while the activity is paused are not delivered to it, because it is
        // unregistered in onPause.
        BusHolder.get().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusHolder.get().unregister(this);
    }


    private void writePref() {
        // All three fields are written together, so mEntity must be fully populated first, which
        // readPref guarantees for any field the current step did not set.
        settingPref.edit()
                .height().put(mEntity.height)
                .goalWeight().put(mEntity.goalWeight)
                .sex().put(mEntity.sex)
                .apply();
    }

    private void readPref() {
        mEntity.sex = settingPref.sex().get();
        mEntity.goalWeight = settingPref.goalWeight().get();
        mEntity.height = settingPref.height().get();
    }

    private void setToolbarTitle(int titleResId) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(titleResId);
        }
    }


}
