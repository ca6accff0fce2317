/*
 * Shows the bundled licenses.html asset in a WebView under a toolbar whose up button simply closes
 * the screen.
 */
package jp.co.solretro.myapp.diet;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_license)
public class LicenseActivity extends AppCompatActivity {

    @ViewById(R.id.toolbar)
    Toolbar mToolbar;

    @ViewById(R.id.web_view)
    WebView mWebView;

    @AfterViews
    public void onAfterViews() {
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        mWebView.loadUrl("file:///android_asset/licenses.html");
    }

    @OptionsItem(android.R.id.home)
    public void onClickedHome() {
        // Finishing instead of navigating to a parent returns to whichever screen opened this one.
        finish();
    }
}
