/*
 * Contract for posting a request body to the survey server and returning the response text.
 */
package jp.co.solretro.survey2.httpclient;

import com.squareup.okhttp.RequestBody;

public interface ISurveyRestClient {
    String requestActionToJson(RequestBody parameter);

    String requestHeaderParameter(RequestBody body);
}
