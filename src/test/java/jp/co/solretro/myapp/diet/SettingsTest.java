/*
 * Drives the settings grid reached from the weight chart screen. Each test begins in openSettings,
 * which opens the chart, taps the setting button and checks that SettingFragment is shown. Cell
 * taps go through tap, which clicks a view in whatever fragment is shown and returns the activity
 * intent that click started, or null if it started none. The opinion tests fill the form through
 * sendOpinion and then watch toasts. The send goes to the address in the opinion.url system
 * property, so one test swaps that property and restores it afterwards.
 */
package jp.co.solretro.myapp.diet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import jp.co.solretro.myapp.diet.ui.fragments.OpinionFormFragment_;
import jp.co.solretro.myapp.diet.ui.fragments.SettingFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings grid and the opinion form it opens. The opinion tests need the stub server.
 */
public class SettingsTest extends AppTest {

    /**
     * Set fresh for each test by openSettings. Every helper reads the currently shown fragment
     * through it.
     */
    private WeightChartActivity_ mActivity;

    @Before
    public void openSettings() {
        mActivity = start(WeightChartActivity_.class);
        mActivity.findViewById(R.id.setting_button).performClick();
        // The fragment is added asynchronously, so the main looper must run before the shown
        // fragment is checked.
        idle();
        assertTrue(shown(mActivity) instanceof SettingFragment);
    }

    /**
     * Only activity starts are captured. A cell that swaps fragments, such as opinion, returns
     * nothing useful and is checked through shown.
     */
    private Intent tap(int id) {
        click(shown(mActivity), id);
        return shadowOf(mActivity).getNextStartedActivity();
    }

    @Test
    public void gridCellsAreSquaresOfAThirdOfTheDisplay() {
        // Integer division drops the remainder: a display 1080 or 1081 pixels wide gives 360-pixel
        // squares.
        int side = mActivity.getResources().getDisplayMetrics().widthPixels / 3;
        // Every id in SettingFragment.RESOURCES must be a square of that side.
        for (int id : SettingFragment.RESOURCES) {
            assertEquals(side, shown(mActivity).getView().findViewById(id).getLayoutParams().width);
            assertEquals(side, shown(mActivity).getView().findViewById(id).getLayoutParams().height);
        }
    }

    @Test
    public void eachCellStartsItsAction() {
        Intent share = tap(R.id.share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(mActivity.getString(R.string.share_text), share.getStringExtra(Intent.EXTRA_TEXT));
        Intent contact = tap(R.id.contact);
        assertEquals(Intent.ACTION_SENDTO, contact.getAction());
        assertEquals("mailto:" + mActivity.getString(R.string.contact_address), contact.getDataString());
        // The review cell opens the store page for this package through the market scheme.
        assertEquals("market://details?id=jp.co.solretro.myapp.diet", tap(R.id.review).getDataString());
        Intent goal = tap(R.id.goal);
        assertEquals(GoalSettingActivity_.class.getName(), goal.getComponent().getClassName());
        // Goal and user info start the same activity, told apart by inputType, and both set
        // fromSetting.
        assertEquals(GoalSettingActivity.INPUT_GOAL, goal.getIntExtra("inputType", -1));
        assertTrue(goal.getBooleanExtra("fromSetting", false));
        Intent userInfo = tap(R.id.user_info);
        assertEquals(GoalSettingActivity.INPUT_USER_INFO, userInfo.getIntExtra("inputType", -1));
        assertTrue(userInfo.getBooleanExtra("fromSetting", false));
        assertEquals(LicenseActivity_.class.getName(), tap(R.id.license).getComponent().getClassName());
        // The opinion cell starts no activity and instead replaces the shown fragment with the
        // form.
        tap(R.id.opinion);
        assertTrue(shown(mActivity) instanceof OpinionFormFragment_);
    }

    /**
     * Opens the form, types the text and taps send, leaving the result to come back later as a
     * toast.
     */
    private void sendOpinion(String text) throws InterruptedException {
        tap(R.id.opinion);
        Fragment form = shown(mActivity);
        ((EditText) form.getView().findViewById(R.id.edit_text)).setText(text);
        click(form, R.id.send_button);
    }

    @Test
    public void opinionIsStoredByTheServerAndThanked() throws Exception {
        // The nanoTime suffix makes the line unique, so a line left in the server's file by an
        // earlier run cannot satisfy the check below.
        String text = "Opinion " + System.nanoTime();
        sendOpinion(text);
        // The send finishes off the main thread, so the looper is idled until a toast appears.
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(mActivity.getString(R.string.opinion_sent), ShadowToast.getTextOfLatestToast());
        assertTrue(shown(mActivity) instanceof SettingFragment);
        // The stub server is expected to append each opinion to target/opinions.txt, and the form
        // must have returned to the grid.
        assertTrue(Files.readAllLines(Path.of("target/opinions.txt"), StandardCharsets.UTF_8).contains(text));
    }

    @Test
    public void opinionToAStoppedServerIsReportedAsNotSent() throws Exception {
        // The property must already be set here, because setProperty in the finally block rejects
        // a null value. Restoring it there keeps later tests pointed at the stub server even when
        // this one fails.
        String url = System.getProperty("opinion.url");
        // Points the send at a local address that the test treats as unanswered, so the failure
        // toast must appear.
        System.setProperty("opinion.url", "http://127.0.0.1:9/opinion");
        try {
            sendOpinion("Opinion to nobody");
            idleUntil(() -> ShadowToast.getLatestToast() != null);
        } finally {
            System.setProperty("opinion.url", url);
        }
        assertEquals(mActivity.getString(R.string.opinion_not_sent), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyOpinionSendsNothing() throws Exception {
        sendOpinion("");
        // An empty opinion shows no toast and leaves the form open.
        assertEquals(null, ShadowToast.getLatestToast());
        assertTrue(shown(mActivity) instanceof OpinionFormFragment_);
    }
}
