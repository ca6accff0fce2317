/*
 * Shows the outcome screen after a weight entry, driven by the fragment arguments. A first
 * registration shows a fixed title and message with the unit and title views hidden; otherwise,
 * when a result is present, the signed weight change is shown with an encouraging message picked
 * by its sign. The top button posts a ViewClickEvent on the shared bus.
 */
package jp.co.solretro.myapp.diet.ui.fragments;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import jp.co.solretro.myapp.diet.R;
import jp.co.solretro.myapp.diet.bus.ViewClickEvent;
import jp.co.solretro.myapp.diet.util.CheerMessage;
import jp.co.solretro.util.LogUtil;
import jp.co.solretro.util.bus.BusHolder;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.ViewsById;

@EFragment(R.layout.fragment_weight_register_result)
public class WeightRegisterResultFragment extends Fragment {

    @ViewById(R.id.message)
    TextView mMessageView;
    @ViewById(R.id.label)
    TextView resultView;
    @ViewsById({R.id.label, R.id.kg, R.id.title})
    List<View> resultViews;

    @FragmentArg
    boolean resultFlg;
    @FragmentArg
    boolean newRegister;
    @FragmentArg
    boolean isFirstRegister;
    @FragmentArg
    float weightSub;

    @AfterViews
    void onAfterViews() {
        LogUtil.d("NewRegister:" + newRegister);
        CheerMessage cheer = new CheerMessage(getActivity().getAssets());

        if (isFirstRegister) {
            mMessageView.setText(R.string.init_entry_message);
            resultView.setText(R.string.init_entry_title);
            // Hides the label, unit and title together, then the label alone is shown again to
            // carry the first-entry title.
            for (View view : resultViews) {
                view.setVisibility(View.INVISIBLE);
            }
            resultView.setVisibility(View.VISIBLE);
        } else {
            if (resultFlg) {
                // Zero and gains get a "+ " prefix and the up message, e.g. 0.5 shows "+ 0.5";
                // losses keep the minus from String.valueOf, e.g. "-0.8", with the down message.
                if (weightSub >= 0) {
                    resultView.setText("+ " + String.valueOf(weightSub));
                    mMessageView.setText(cheer.getUpMessage());
                } else {
                    resultView.setText(String.valueOf(weightSub));
                    mMessageView.setText(cheer.getDownMessage());
                }
            } else {
                // With no result to show, the label, unit and title are hidden, while the message
                // view keeps whatever text the layout gives it.
                for (View view : resultViews) {
                    view.setVisibility(View.INVISIBLE);
                }
            }

            // デバッグ用フラグ
            if (!newRegister && !getResources().getBoolean(R.bool.cheer_debug)) {
                // The message stays visible only for a new registration or when the cheer_debug
                // resource is true.
                mMessageView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Click(R.id.top_button)
    void clickedTopButton() {
        BusHolder.get().post(new ViewClickEvent(R.id.top_button));
    }

}
