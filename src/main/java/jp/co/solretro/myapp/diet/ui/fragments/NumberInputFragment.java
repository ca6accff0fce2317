/*
 * Weight entry screen with an on-screen keypad. Each key's tag string goes into a
 * CalculatorValidate, and its current text is mirrored into the weight view. Register parses that
 * text. A positive value is stored through MeasurementDao, with registerToDay when toDay is true
 * and registerToDayPlus with offset -1 otherwise, and then a ViewClickEvent is posted. toDay also
 * picks the theme colours applied once views are bound, and the keypad slides up on entry.
 */
package jp.co.solretro.myapp.diet.ui.fragments;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.j256.ormlite.dao.Dao;

import info.hoang8f.widget.FButton;

import jp.co.solretro.myapp.diet.R;
import jp.co.solretro.myapp.diet.bus.ViewClickEvent;
import jp.co.solretro.myapp.diet.model.DatabaseHelper;
import jp.co.solretro.myapp.diet.model.MeasurementDao;
import jp.co.solretro.myapp.diet.model.MeasurementTable;
import jp.co.solretro.myapp.diet.util.CalculatorValidate;
import jp.co.solretro.util.bus.BusHolder;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.OrmLiteDao;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.ColorRes;

/**
 * 体重数値入力フラグメント
 */
@EFragment(R.layout.fragment_weight_register)
public class NumberInputFragment extends Fragment {

    @ViewById(R.id.weight)
    TextView mWeightView;       //体重入力テキスト欄

    @ViewById(R.id.keyboard)
    View mKeyBoard;             //キーボード

    @ViewById(R.id.weight_frame)
    View mWeightFrame;

    @ViewById(R.id.label_left_divider)
    View mDivider;              //下線

    @ViewById(R.id.register_button)
    FButton mRegisterButton;    //登録ボタン

    @ColorRes(R.color.primary_color)
    int blue;

    @ColorRes(R.color.light_green)
    int lightGreen;

    @ColorRes(R.color.light_shadow_green)
    int shadowGreen;

    /**
     * true gives the primary colour and registerToDay; false, the default when not passed, gives
     * the light green colours and the -1 offset.
     */
    @FragmentArg
    boolean toDay;

    private int mThemeColor;
    /**
     * Built in onAfterViews from the injected ORMLite DAO; clickedRegisterButton relies on it
     * already being set.
     */
    private MeasurementDao mDao;
    @OrmLiteDao(helper = DatabaseHelper.class)
    Dao<MeasurementTable, Long> mMeasurementDao;


    private CalculatorValidate mCalBuilder;
    public NumberInputFragment() {
        super();
        // Created once per fragment instance, so keyed input builds up across clicks for as long
        // as this instance lives.
        mCalBuilder = new CalculatorValidate(3);
    }
    @AfterViews
    void onAfterViews() {
        mDao = new MeasurementDao(mMeasurementDao);
        mThemeColor = toDay ? blue : lightGreen;
        // translationY is in pixels: the keypad starts 2000 px below its place and moves to 0 over
        // 450 ms.
        mKeyBoard.setTranslationY(2000.f);
        mKeyBoard.animate()
            .setDuration(450)
            .translationY(0.f)
            .start();

        mRegisterButton.setButtonColor(mThemeColor);//登録ボタンの塗りかえ
        // Only the non-today theme swaps the shadow; today keeps the button's own shadow colour.
        if(!toDay){
            mRegisterButton.setShadowColor(shadowGreen);
        }
        mDivider.setBackgroundColor(mThemeColor);
    }

    @Click({R.id.key0, R.id.key1, R.id.key2, R.id.key3,
        R.id.key4, R.id.key5, R.id.key6, R.id.key7,
        R.id.key8, R.id.key9, R.id.key_clear, R.id.key_dot})
    void clickedButton(View clickedView) {
        /*
        Dotのみは計算機側でchar接尾辞つけて対処。
        他はXMLのtagにそのままキー入力値を定義している。
          */
        mCalBuilder.setValue((String) clickedView.getTag());
        // Shows the calculator's whole current value, not just the key pressed.
        mWeightView.setText(mCalBuilder.getValue());
    }

    @Click(R.id.register_button)
    void clickedRegisterButton() {
        try {
            // Text that Float.valueOf rejects, such as an empty value, is dropped by the catch
            // with nothing stored or posted.
            float value = Float.valueOf(mCalBuilder.getValue());
            //仕様として0キロは存在できない。
            if (value > 0) {
                if (toDay) {
                    mDao.registerToDay(value);
                } else {
                    mDao.registerToDayPlus(-1, value);
                }
                BusHolder.get().post(new ViewClickEvent(R.id.register_button));
            }
        } catch (NumberFormatException ignored) {
        }
    }
}
