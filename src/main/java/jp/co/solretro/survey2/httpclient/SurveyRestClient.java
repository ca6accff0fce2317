/*
 * Sends a form body by POST to a fixed endpoint with OkHttp, synchronously on the calling thread,
 * and returns the reply body as text.
 */
package jp.co.solretro.survey2.httpclient;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * サーバーに接続する為に通信をするクラス。
 */
public class SurveyRestClient implements ISurveyRestClient {

    /**
     * The survey.url system property overrides the endpoint; it is read once, when the class
     * loads.
     */
    private static final String URL = System.getProperty("survey.url", "https://api.example/survey/api/v1/action/index.php");

    /**
     * アクションのテキスト情報をJSON形式で返す。
     * @param parameter 送信するリクエストボディ
     * @return JSON形式のアクションの返り値
     */
    @Override
    public String requestActionToJson(RequestBody parameter) {
        String result = null;
        try {
            Request request = new Request.Builder().url(URL).post(parameter).build();
            OkHttpClient client = new OkHttpClient();
            // execute blocks until the reply arrives and does not throw for HTTP error statuses,
            // so an error page's body is returned like any other; a connection or read failure
            // gives null.
            Response response = client.newCall(request).execute();
            result = response.body().string();
        } catch (IOException e) {
            // ignore
        }
        return result;
    }

    @Override
    public String requestHeaderParameter(RequestBody body) {
        Request request = new Request.Builder().url(URL).post(body).build();
        return null;
    }
}
