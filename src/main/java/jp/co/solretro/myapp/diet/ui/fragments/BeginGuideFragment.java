/*
 * Shows the opening guide. Tapping the begin button posts a ViewClickEvent carrying that button's
 * id on the shared bus.
 */
package jp.co.solretro.myapp.diet.ui.fragments;

import android.support.v4.app.Fragment;

import jp.co.solretro.myapp.diet.R;
import jp.co.solretro.util.bus.BusHolder;
import jp.co.solretro.util.bus.ViewClickEvent;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_begin_guide)
public class BeginGuideFragment extends Fragment {

    @Click(R.id.guide_image)
    public void dummy() {}

    @Click(R.id.begin_button)
    public void onClicked() {
        BusHolder.get().post(new ViewClickEvent(R.id.begin_button));
    }
}
