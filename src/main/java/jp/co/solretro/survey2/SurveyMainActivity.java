/*
 * An Activity whose onCreate only calls the superclass and sets no content view.
 */
package jp.co.solretro.survey2;

import android.app.Activity;
import android.os.Bundle;

public class SurveyMainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
