package jp.co.solretro.myapp.diet.http;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Posts an opinion text to the opinion server and reports the response's status code.
 */
public class SendFormClient {

    private static final String URL = "https://api.example/survey/api/v1/opinion/index.php";

    private ClientCallbacks mCallbacks;

    public SendFormClient(ClientCallbacks callbacks) {
        mCallbacks = callbacks;
    }

    /**
     * Blocks on the network, so it must run off the main thread. The address is read from the
     * opinion.url system property on each call.
     */
    public void sendText(String text) {
        RequestBody body = new FormEncodingBuilder().add("text", text).build();
        Request request = new Request.Builder().url(System.getProperty("opinion.url", URL)).post(body).build();
        try {
            Response response = new OkHttpClient().newCall(request).execute();
            mCallbacks.onResponseCode(response.code());
        } catch (IOException e) {
            mCallbacks.onResponseError();
        }
    }

    public interface ClientCallbacks {
        void onResponseCode(int statusCode);

        void onResponseError();
    }
}
