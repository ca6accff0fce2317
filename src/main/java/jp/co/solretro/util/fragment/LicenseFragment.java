/*
 * Shows one or more license texts, each taken from a string resource holding HTML, as a stacked
 * list of TextViews. newInstance stores the resource ids in the fragment arguments, so they
 * survive recreation. onCreateView reads them back and appends them in the given order.
 */
package jp.co.solretro.util.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.co.solretro.myapp.diet.R;

public class LicenseFragment extends Fragment {

    /**
     * With no arguments, varargs passes an empty array and the screen shows no text.
     */
    public static LicenseFragment newInstance(int... licenseTextResources) {
        LicenseFragment f = new LicenseFragment();

        Bundle args = new Bundle();
        args.putIntArray("resources", licenseTextResources);

        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.license_fragment, container, false);
        final LinearLayout ll = view.findViewById(R.id.parent_view);

        int[] arr = getArguments().getIntArray("resources");
        // Guards against arguments that lack the "resources" key, for example when the fragment is
        // built without newInstance.
        if(arr != null)
            for (final int res : arr) {
                addTextView(ll, res);
            }

        return view;
    }

    private void addTextView(LinearLayout linearLayout, int resource) {
        String text = getString(resource);
        // Renders the HTML markup of the resource, such as bold or links, as styled text.
        CharSequence styledText = Html.fromHtml(text);

        TextView textView = new TextView(getActivity());
        textView.setText(styledText);
        linearLayout.addView(textView);
    }
}
