/*
 * Picture page with a done button. A tap casts the host activity to FragmentCallback and reports
 * this fragment as done, so the host activity must implement that interface.
 */
package com.ixravex.melvora.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixravex.melvora.R;
import com.ixravex.melvora.callback.FragmentCallback;

/**
 * Picture page of the older tutorial and picture screens. Its done button tells the activity
 * (FragmentCallback.onFragmentDone).
 */
public class TutorialPictureFragment extends Fragment implements View.OnClickListener {

    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tutorial_picture_fragment2, container, false);
        // The fragment is its own click listener, and onClick is where the host is told.
        view.findViewById(R.id.done).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        ((FragmentCallback) getActivity()).onFragmentDone(this);
    }
}
