/*
 * Parses action.uri and wraps it in an ACTION_VIEW Intent, so params.action must be non-null.
 */
package jp.co.solretro.survey2.command;

import android.content.Intent;
import android.net.Uri;

public class MySurveyIntent implements ResponseAction {

    @Override
    public Intent getIntent(HeaderParameter params) {
        Uri uri = Uri.parse(params.action.uri);
        return new Intent(Intent.ACTION_VIEW, uri);
    }

}
