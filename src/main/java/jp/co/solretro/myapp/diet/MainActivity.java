/*
 * Decides at start whether to send the user through setup or straight on, using the settingFinish
 * flag in the user preferences. When the flag is unset, onAfterViews puts the guide fragment in
 * the container. The guide's begin button reaches this activity only as a ViewClickEvent on the
 * shared bus, and it listens to the bus only between onResume and onPause. The setup activity is
 * started for a result, and only RESULT_OK leads on to startTopScreen.
 */
package jp.co.solretro.myapp.diet;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.squareup.otto.Subscribe;

import jp.co.solretro.myapp.diet.preference.UserSettings_;
import jp.co.solretro.myapp.diet.services.RegistrationIntentService;
import jp.co.solretro.myapp.diet.ui.fragments.BeginGuideFragment_;
import jp.co.solretro.myapp.diet.util.AlarmUtil;
import jp.co.solretro.util.bus.BusHolder;
import jp.co.solretro.util.bus.ViewClickEvent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * Launcher. Until the setup is finished it shows the guide, whose begin button opens the setup;
 * after that it goes straight on to the top screen.
 */
@EActivity(R.layout.activity_main)
public class MainActivity extends AppCompatActivity {

    /**
     * Request code that ties the setup activity's result back to onSettingResult.
     */
    private static final int REQUEST_SETTING = 1;

    @Pref
    UserSettings_ settingPref;

    @AfterViews
    void onAfterViews() {
        if (settingPref.settingFinish().get()) {
            startTopScreen();
        } else if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, BeginGuideFragment_.builder().build())
                    .commit();
        }
    }

    @Subscribe
    public void onClickEvent(ViewClickEvent event) {
        // Any other click posted on the bus is ignored here.
        if (event.resourceId == R.id.begin_button) {
            GoalSettingActivity_.intent(this)
                    .inputType(GoalSettingActivity.INPUT_USER_INFO)
                    .startForResult(REQUEST_SETTING);
        }
    }

    @OnActivityResult(REQUEST_SETTING)
    void onSettingResult(int resultCode) {
        // A cancelled setup, for instance after back is pressed, leaves the guide shown so the
        // user can begin again.
        if (resultCode == RESULT_OK) {
            startTopScreen();
        }
    }

    /**
     * Sets the daily reminder, registers for push messages and hands over to the top screen.
     */
    private void startTopScreen() {
        AlarmUtil.dailyAlarmManager(this);
        startService(new Intent(this, RegistrationIntentService.class));
        WeightChartActivity_.intent(this).start();
        // Finishing takes the launcher off the back stack, so back from the top screen does not
        // return to it.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering only while resumed means bus events posted while this activity is paused are
        // not delivered to it.
        BusHolder.get().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusHolder.get().unregister(this);
    }
}
