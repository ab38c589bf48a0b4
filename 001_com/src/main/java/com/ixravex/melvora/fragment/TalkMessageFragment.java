/*
 * Shows one message theme as a text label with its share icon above it. The theme index given to
 * newInstance picks both the name from the string array and the icon from the activity's static
 * table.
 */
package com.ixravex.melvora.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixravex.melvora.MessageThemeActivity2;
import com.ixravex.melvora.R;

/**
 * One message theme page of MessageThemeActivity2: the theme's icon and name.
 */
public class TalkMessageFragment extends Fragment {

    public static TalkMessageFragment newInstance(int theme) {
        TalkMessageFragment fragment = new TalkMessageFragment();
        Bundle args = new Bundle();
        args.putInt("theme", theme);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.talk_message_fragment2, container, false);
        int theme = getArguments().getInt("theme");
        TextView message = (TextView) view.findViewById(R.id.message);
        // The index must fit both the names array and shareIcons; for example, theme 2 reads
        // element 2 of each.
        message.setText(getResources().getStringArray(R.array.message_theme_names)[theme]);
        // Passing 0 for left, right and bottom leaves only the top drawable, placing the icon
        // above the text.
        message.setCompoundDrawablesWithIntrinsicBounds(0, MessageThemeActivity2.shareIcons[theme], 0, 0);
        return view;
    }

    /**
     * Every theme can be chosen.
     */
    public boolean canApply() {
        return true;
    }

    /**
     * Redraws the page when it is selected, and does nothing before the view exists.
     */
    public void onSelected() {
        if (getView() != null) {
            getView().invalidate();
        }
    }
}
