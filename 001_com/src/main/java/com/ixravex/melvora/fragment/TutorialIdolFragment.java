/*
 * Lets the user edit one stored name. The field is filled from preferences when the view is made
 * and saved back when done is tapped, which then notifies the listener. setContext must be called
 * before the view is made, and setListener before the tap.
 */
package com.ixravex.melvora.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ixravex.melvora.R;
import com.ixravex.melvora.listener.FragmentListener;
import com.ixravex.melvora.util.AppPreferences;

/**
 * Idol page of the older screens: the user types the idol's name (preference "wordBalloonName")
 * and confirms, which tells the listener.
 */
public class TutorialIdolFragment extends Fragment implements View.OnClickListener {

    private Context context;
    private FragmentListener listener;
    private EditText nameEdit;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setListener(FragmentListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tutorial_idol_fragment2, container, false);
        nameEdit = (EditText) view.findViewById(R.id.name);
        // The preference is read through the context handed to setContext, not the fragment's own.
        nameEdit.setText(AppPreferences.getString(context, "wordBalloonName"));
        view.findViewById(R.id.done).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Saved as typed, without trimming, so an empty field stores an empty name.
        AppPreferences.putString(context, "wordBalloonName", nameEdit.getText().toString());
        listener.onFragmentFinished(this);
    }

    /**
     * True when the screen may close on back.
     */
    public boolean onBackPressed() {
        // This page holds no pending work, so back is never blocked.
        return true;
    }
}
