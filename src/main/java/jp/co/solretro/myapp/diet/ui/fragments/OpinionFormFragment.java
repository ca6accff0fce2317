/*
 * Feedback form. Non-empty text is sent through SendFormClient on a background thread. The
 * resulting status code is posted on the UI thread in a SendBundleEvent under KEY_STATUS_CODE. The
 * send_opinion click event is posted before sending begins, and the soft keyboard is then closed.
 */
package jp.co.solretro.myapp.diet.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import jp.co.solretro.myapp.diet.R;
import jp.co.solretro.myapp.diet.bus.SendBundleEvent;
import jp.co.solretro.myapp.diet.http.SendFormClient;
import jp.co.solretro.util.bus.BusHolder;
import jp.co.solretro.util.bus.ViewClickEvent;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * ご意見送信フォームフラグメント
 */
@EFragment(R.layout.fragment_opinon_form)
public class OpinionFormFragment extends Fragment {
    /**
     * ステータスコード送信キー
     */
    public static final String KEY_STATUS_CODE = "status_code";

    @ViewById(R.id.edit_text)
    EditText mEditText;

    @Click(R.id.send_button)
    void onClickedSendButton() {
        String text = mEditText.getText().toString();
        // Empty text sends nothing and leaves the keyboard open; whitespace-only text is not empty
        // and is sent.
        if (!text.isEmpty()) {
            BusHolder.get().post(new ViewClickEvent(R.id.send_opinion));
            sendText(text);

            //キーボードを閉じる
            InputMethodManager imm =
                (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }

    @UiThread
    void onClientCallback(int statusCode) {
        Bundle b = new Bundle();
        b.putInt(KEY_STATUS_CODE, statusCode);
        BusHolder.get().post(new SendBundleEvent(b));
    }

    @Background
    void sendText(String text) {
        SendFormClient client = new SendFormClient(new SendFormClient.ClientCallbacks() {
            @Override
            public void onResponseCode(int statusCode) {
                onClientCallback(statusCode);
            }

            // Errors without a response are reported as status 400, so listeners see them the same
            // way as a 400 reply.
            @Override
            public void onResponseError() {
                // 400 Bad Request
                onClientCallback(400);
            }
        });

        client.sendText(text);
    }
}
