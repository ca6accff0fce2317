package jp.co.solretro.myapp.diet.preference;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.FloatPrefEditorField;
import org.androidannotations.api.sharedpreferences.FloatPrefField;
import org.androidannotations.api.sharedpreferences.IntPrefEditorField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.LongPrefEditorField;
import org.androidannotations.api.sharedpreferences.LongPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;

/**
 * Typed accessors over the UserSettings preferences file. Each getter's key must match the editor
 * method of the same name, or writes and reads go to different entries.
 */
public final class UserSettings_
    extends SharedPreferencesHelper
{


    public UserSettings_(Context context) {
        // MODE_PRIVATE limits the file to this app.
        super(context.getSharedPreferences("UserSettings", Context.MODE_PRIVATE));
    }

    /**
     * Each call creates a new editor over the same preferences.
     */
    public UserSettingsEditor_ edit() {
        return new UserSettingsEditor_(getSharedPreferences());
    }

    public LongPrefField startDay() {
        // The defaults below apply when a key was never written: start day 0, height and goal
        // weight 0.0, sex 0 (female per UserSettings) and settingFinish false.
        return longField("startDay", 0L);
    }

    public FloatPrefField height() {
        return floatField("height", 0.0F);
    }

    public FloatPrefField goalWeight() {
        return floatField("goalWeight", 0.0F);
    }

    public IntPrefField sex() {
        return intField("sex", 0);
    }

    public BooleanPrefField settingFinish() {
        return booleanField("settingFinish", false);
    }

    /**
     * Chained editor: every field setter returns this editor, so several writes can be grouped
     * before one apply.
     */
    public static final class UserSettingsEditor_
        extends EditorHelper<UserSettingsEditor_>
    {


        UserSettingsEditor_(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        public LongPrefEditorField<UserSettingsEditor_> startDay() {
            return longField("startDay");
        }

        public FloatPrefEditorField<UserSettingsEditor_> height() {
            return floatField("height");
        }

        public FloatPrefEditorField<UserSettingsEditor_> goalWeight() {
            return floatField("goalWeight");
        }

        public IntPrefEditorField<UserSettingsEditor_> sex() {
            return intField("sex");
        }

        public BooleanPrefEditorField<UserSettingsEditor_> settingFinish() {
            return booleanField("settingFinish");
        }

    }

}
