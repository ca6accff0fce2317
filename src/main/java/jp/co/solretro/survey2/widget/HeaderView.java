/*
 * A header image view that fetches an action from the survey server, downloads that action's
 * density-specific thumbnail, and starts the action's Intent when tapped. requestHeaderAction
 * starts an AsyncTask that runs the blocking client call in the background. Its onPostExecute
 * builds the action and submits the download to an executor. Results come back to the UI thread as
 * Handler messages that either show the bitmap or hide the view. Until a request produces an
 * action, mHeaderAction is null and taps do nothing.
 */
package jp.co.solretro.survey2.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.solretro.survey2.command.AbsHeaderAction;
import jp.co.solretro.survey2.command.HeaderActionFactory;
import jp.co.solretro.survey2.command.HeaderParameter;
import jp.co.solretro.survey2.httpclient.IMySurveyClient;
import jp.co.solretro.survey2.httpclient.MySurveyClient;
import jp.co.solretro.survey2.httpclient.params.ActionParameter;
import jp.co.solretro.survey2.utils.DisplayUtils;

public class HeaderView extends ImageView {

    /**
     * Message codes for mHandler: a decoded bitmap ready to show, or a failed download that hides
     * the view.
     */
    private static final int LOADED_IMAGE = 0;
    private static final int FAILURE_LOAD_IMAGE = 1;

    private AbsHeaderAction mHeaderAction;
    /**
     * Held softly so the view does not keep the listener alive; once the listener is collected,
     * taps still start the Intent but no callback runs.
     */
    private SoftReference<OnClickHeaderListener> mListener;
    private IMySurveyClient mClient;
    private Handler mHandler;
    /**
     * Static, so every HeaderView shares one worker thread and their thumbnail downloads run one
     * after another.
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor();

    private float mDisplayScale;

    public HeaderView(Context context) {
        super(context);
        setup();
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public HeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    private void setup() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHeaderAction != null) {
                    // The Activity starts first; the listener is told afterwards, with a message
                    // that may be empty. An installed app without a launcher activity has no
                    // Intent, so nothing starts.
                    Intent intent = mHeaderAction.getIntent();
                    if (intent != null) {
                        getContext().startActivity(intent);
                    }
                    // mListener stays null until setOnClickHaderListener is called.
                    if (mListener != null) {
                        OnClickHeaderListener listener = mListener.get();
                        if (listener != null) {
                            listener.onClick(mHeaderAction.getMessage());
                        }
                    }
                }
            }
        });
        // The no-argument Handler binds to the Looper of the thread running the constructor, so
        // the image and visibility updates run there rather than on the executor thread.
        mHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                switch(msg.what) {
                    case LOADED_IMAGE:
                        setImageBitmap((Bitmap) msg.obj);
                        setVisibility(VISIBLE);
                        break;
                    case FAILURE_LOAD_IMAGE:
                        requestFailureHeaderParameter();
                        break;
                    default:
                        break;
                }
            }
        };

        mClient = new MySurveyClient();
        mDisplayScale = DisplayUtils.getDisplayScale(getContext());
    }

    /**
     * add click header listener
     * @param listener click ActionListener
     */
    public void setOnClickHaderListener(OnClickHeaderListener listener) {
        mListener = new SoftReference<>(listener);
    }

    public void requestHeaderAction() {
        // Each call starts a new task with mClient; nothing here cancels an earlier task, so
        // overlapping calls each replace mHeaderAction when they finish.
        new HeaderParameterTask().execute(mClient);
    }

    /**
     * サーバからの返答を元にヘッダ画像を読み込む
     * @param action HeaderActionの情報
     */
    private void onHeaderAction(final AbsHeaderAction action) {
        // Assigned before the download starts, so taps use the new action while the previous image
        // is still shown.
        mHeaderAction = action;
        executor.submit(new Runnable() {

            @Override
            public void run() {
                try {
                    // Runs on the executor thread; the density bucket is substituted into the
                    // thumbnail URL before it is opened.
                    URL url = new URL(convertDpiUrl(action));
                    InputStream inputStream = url.openStream();
                    Bitmap bmp;
                    try {
                        bmp = BitmapFactory.decodeStream(inputStream);
                    } finally {
                        inputStream.close();
                    }

                    // decodeStream returns null for data it cannot decode, and that case is
                    // treated like a network failure.
                    if (bmp == null) {
                        sendImageLoadErrorMessage();
                    } else {
                        Message msg = new Message();
                        msg.what = LOADED_IMAGE;
                        msg.obj = bmp;
                        mHandler.sendMessage(msg);
                    }
                } catch (MalformedURLException e) {
                    sendImageLoadErrorMessage();
                } catch (IOException | OutOfMemoryError e) {
                    // Catching OutOfMemoryError as well means an oversized image also reaches the
                    // failure message and hides the header.
                    sendImageLoadErrorMessage();
                }
            }
        });
    }

    /**
     * convert dpi
     * @param action サーバーレスポンスデータ
     * @return dpi String contained URL
     */
    private String convertDpiUrl(AbsHeaderAction action) {
        // Only the first occurrence of dpi is replaced: on a device with density 3.0,
        // header_dpi.png becomes header_xxhdpi.png, and a URL without dpi comes back unchanged.
        // The pattern is compiled anew on each call.
        String regex = "dpi";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(action.getThumbnailUrl());
        return matcher.replaceFirst(DisplayUtils.getDipString(getContext()));
    }

    private void sendImageLoadErrorMessage() {
        Message msg = new Message();
        msg.what = FAILURE_LOAD_IMAGE;
        mHandler.sendMessage(msg);
    }

    /**
     * Request Error after hide HeaderView
     */
    private void requestFailureHeaderParameter() {
        // GONE also removes the view from layout, so it takes no space.
        setVisibility(GONE);
    }

    public interface OnClickHeaderListener {

        /**
         * HeaderViewがクリックされた時に返します。
         * @param message Touch後の遷移画面のメッセージ
         */
        void onClick(String message);
    }

    /**
     * サーバーから画像などの情報を取得するTask。
     */
    private class HeaderParameterTask extends AsyncTask<IMySurveyClient, Void, HeaderParameter> {

        /**
         * Runs on a background thread, so the blocking HTTP call does not hold up the UI; the
         * client comes from the execute call in requestHeaderAction.
         */
        @Override
        protected HeaderParameter doInBackground(IMySurveyClient... client) {
            // サーバーからactionを取得
            return client[0].requestHeaderResources(new ActionParameter(getContext()));
        }

        @Override
        protected void onPostExecute(HeaderParameter parameter) {
            super.onPostExecute(parameter);
            // A null result, such as MySurveyClient gives for malformed JSON, hides the header;
            // otherwise the factory result goes straight to onHeaderAction.
            if (parameter != null) {
                AbsHeaderAction action = HeaderActionFactory.makeHeaderAction(getContext(), parameter);
                onHeaderAction(action);
            } else {
                requestFailureHeaderParameter();
            }
        }
    }
}
