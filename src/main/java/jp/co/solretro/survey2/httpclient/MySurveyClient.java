/*
 * Posts the app's package name and version code as form fields to the survey server. Gson then
 * maps the JSON reply onto HeaderParameter, so its field names must match the JSON keys. The
 * network call blocks, so callers such as HeaderView's background task must run it off the UI
 * thread.
 */
package jp.co.solretro.survey2.httpclient;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.RequestBody;

import jp.co.solretro.survey2.command.HeaderParameter;
import jp.co.solretro.survey2.httpclient.params.ActionParameter;

/**
 * アンケートのAPIを叩くためのクラス。
 */
public class MySurveyClient implements IMySurveyClient {

    ISurveyRestClient surveyClient;

    @Override
    public HeaderParameter requestHeaderResources(ActionParameter parameter) {
        HeaderParameter params = null;
        try {
            surveyClient = new SurveyRestClient();

            RequestBody body = new FormEncodingBuilder()
                    .add("package_name", parameter.package_name)
                    .add("version_code", parameter.version_code)
                    .build();
            String json = surveyClient.requestActionToJson(body);
            Gson gson = new Gson();
            // Malformed JSON lands in the catch below, which leaves params null for the caller.
            params = gson.fromJson(json, HeaderParameter.class);

        } catch (JsonSyntaxException e) {
            // ignored
        }

        return params;
    }
}
