package jp.co.solretro.survey2.httpclient.params;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The running app's identity, posted to the survey server as form fields of the same names.
 */
public class ActionParameter {

    public String package_name;
    public String version_code;

    public ActionParameter(Context context) {
        package_name = context.getPackageName();
        try {
            version_code = String.valueOf(context.getPackageManager().getPackageInfo(package_name, 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            version_code = "0";
        }
    }
}
