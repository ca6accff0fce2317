/*
 * Checks two rules of the survey header under Robolectric: which density name DisplayUtils reports
 * for each screen qualifier, and which action HeaderActionFactory builds from a header answer that
 * Gson parses. The second test builds every case through the action helper, so the cases differ
 * only in the action's type, uri and optional message.
 */
package jp.co.solretro.survey2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;

import jp.co.solretro.myapp.diet.AppTest;
import jp.co.solretro.survey2.command.AbsHeaderAction;
import jp.co.solretro.survey2.command.HeaderActionFactory;
import jp.co.solretro.survey2.command.HeaderParameter;
import jp.co.solretro.survey2.command.MySurveyAction;
import jp.co.solretro.survey2.utils.DisplayUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * How the header names the screen density and turns the server's answer into an intent.
 */
public class SurveyRulesTest extends AppTest {

    private final Context mContext = RuntimeEnvironment.getApplication();

    @Test
    public void densityNamesFollowTheScale() {
        // A density between two named buckets takes the larger one's name: tvdpi (213) gives hdpi
        // (240), and 420dpi gives xxhdpi (480).
        String[][] cases = {{"ldpi", "ldpi"}, {"mdpi", "mdpi"}, {"tvdpi", "hdpi"}, {"hdpi", "hdpi"},
                {"xhdpi", "xhdpi"}, {"420dpi", "xxhdpi"}, {"xxhdpi", "xxhdpi"}, {"xxxhdpi", "xxxhdpi"}};
        for (String[] c : cases) {
            RuntimeEnvironment.setQualifiers(c[0]);
            // The qualifier is the failure message, so a failing row names itself.
            assertEquals(c[0], c[1], DisplayUtils.getDipString(RuntimeEnvironment.getApplication()));
        }
    }

    private AbsHeaderAction action(String type, String uri, String message) {
        // The message key is left out of the JSON when it is null, which tests an answer without
        // one; the thumbnail uri stays fixed.
        HeaderParameter parameter = new Gson().fromJson(String.format(
                "{\"action\":{\"type\":\"%s\",\"uri\":\"%s\"%s},\"thumbnail\":{\"uri\":\"http://h/header_dpi.png\"}}",
                type, uri, message == null ? "" : ",\"message\":\"" + message + "\""), HeaderParameter.class);
        return HeaderActionFactory.makeHeaderAction(mContext, parameter);
    }

    @Test
    public void actionTypesGiveTheirIntents() {
        AbsHeaderAction survey = action("survey", "http://s/q", "thanks");
        assertTrue(survey instanceof MySurveyAction);
        assertEquals(Intent.ACTION_VIEW, survey.getIntent().getAction());
        assertEquals("http://s/q", survey.getIntent().getDataString());
        assertEquals("thanks", survey.getMessage());
        assertEquals("http://h/header_dpi.png", survey.getThumbnailUrl());

        // A launch action for another package opens that package's store page.
        assertEquals("market://details?id=jp.co.solretro.todo",
                action("launch", "jp.co.solretro.todo", null).getIntent().getDataString());
        // A missing message reads as an empty string, not null.
        assertEquals("", action("launch", "jp.co.solretro.todo", null).getMessage());
        // A launch action for this app's own package opens its main entry instead of the store.
        Intent own = action("launch", mContext.getPackageName(), null).getIntent();
        assertEquals(Intent.ACTION_MAIN, own.getAction());
        assertEquals(mContext.getPackageName(), own.getComponent().getPackageName());

        // An unknown type makes the factory return null.
        assertNull(action("other", "x", null));
    }
}
