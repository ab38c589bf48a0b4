package com.ixravex.melvora.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.listener.FragmentCallback;

/**
 * One page of the older tutorial: a short text and a next button that hands the page back to the
 * activity (FragmentCallback.advancePage).
 */
public class TutorialFragment extends Fragment implements View.OnClickListener {

    private static final int[] texts = {R.string.tutorial_page_idol, R.string.tutorial_page_picture, R.string.tutorial_page_message};

    public static TutorialFragment newInstance(int page) {
        TutorialFragment fragment = new TutorialFragment();
        Bundle args = new Bundle();
        args.putInt("page", page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tutorial_page2, container, false);
        ((TextView) view.findViewById(R.id.text)).setText(texts[getArguments().getInt("page")]);
        view.findViewById(R.id.next).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        ((FragmentCallback) getActivity()).advancePage(this);
    }

    /**
     * A page may hold the back key while it is busy; these pages never are.
     */
    public boolean canGoBack() {
        return true;
    }

    public void onPageShown() {
        if (getView() != null) {
            getView().scrollTo(0, 0);
        }
    }
}
