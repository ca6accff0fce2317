/*
 * Collects height and sex. It posts them in a SendBundleEvent tagged with the enter button id
 * under RESOURCE_ID, the same key GoalSettingFragment uses for its own bundle.
 */
package jp.co.solretro.myapp.diet.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.github.mikephil.charting.utils.ValueFormatter;

import jp.co.solretro.myapp.diet.R;
import jp.co.solretro.myapp.diet.bus.SendBundleEvent;
import jp.co.solretro.myapp.diet.chart.WeightFormat;
import jp.co.solretro.util.bus.BusHolder;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * ユーザ個人情報登録
 */
@EFragment(R.layout.fragment_user_info_register)
public class UserInfoRegisterFragment extends Fragment {
    /**
     * ユーザ性別情報キー
     */
    public static final String SEX_KEY = "sex";
    /**
     * リソースIDキー
     */
    public static final String RESOURCE_ID = "id";
    /**
     * 身長キー
     */
    public static final String HEIGHT_KEY = "height";

    @ViewById(R.id.radio_group)
    RadioGroup mSexChoiceGroup;

    @ViewById(R.id.height_edit_text)
    EditText mHeightEditText;

    /**
     * Declared as ValueFormatter but built as WeightFormat, so the height is rounded with the same
     * formatter used for weights.
     */
    private ValueFormatter mFormat;

    public UserInfoRegisterFragment() {
        mFormat = new WeightFormat();
    }

    /**
     * 決定ボタン
     */
    @Click(R.id.enter_button)
    void onEnterButton() {
        try {
            // Text that Float.valueOf rejects, including an empty field, is dropped by the catch
            // with nothing posted; zero or negative heights are not rejected here.
            float enterHeight = Float.valueOf(mHeightEditText.getText().toString());
            enterHeight = Float.valueOf(mFormat.getFormattedValue(enterHeight));
            Bundle bundle = new Bundle();

            bundle.putFloat(HEIGHT_KEY, enterHeight);
            bundle.putInt(RESOURCE_ID, R.id.enter_button);
            // 0:女性 1:男性
            bundle.putInt(SEX_KEY,
                mSexChoiceGroup.getCheckedRadioButtonId() == R.id.woman ?
                    0 : 1);
            BusHolder.get().post(new SendBundleEvent(bundle));
        } catch (NumberFormatException ignored) {}
    }
}
