/*
 * Builds the settings grid. Each id in RESOURCES gets one shared listener that posts a
 * ViewClickEvent with the tapped view's id. Each is also made a square whose side is the display
 * width divided by the setting_grid_size integer.
 */
package jp.co.solretro.myapp.diet.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jp.co.solretro.myapp.diet.R;
import jp.co.solretro.util.DisplayUtil;
import jp.co.solretro.util.bus.BusHolder;
import jp.co.solretro.util.bus.ViewClickEvent;

public class SettingFragment extends Fragment {
    public static final int[] RESOURCES = {
        R.id.share, R.id.contact,
        R.id.review, R.id.opinion,
        R.id.goal, R.id.user_info,
        R.id.license
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        // Integer division: a 1080 px width with a grid size of 3 gives 360 px cells, and any
        // remainder is dropped.
        int size = DisplayUtil.getDisplayWidth(getActivity())
            / getResources().getInteger(R.integer.setting_grid_size);
        // Every id in RESOURCES must exist in fragment_setting, or findViewById returns null here.
        for (int r:RESOURCES){
            view.findViewById(r).setOnClickListener(viewClickListener);
            changeViewSize(view.findViewById(r), size);
        }
        return view;
    }

    /**
     * Edits the existing LayoutParams in place; this works because it runs before the view is
     * first laid out.
     */
    private void changeViewSize(View view,int size){
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = size;
        params.height = size;
    }

    private View.OnClickListener viewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            BusHolder.get().post(new ViewClickEvent(view.getId()));
        }
    };
}
