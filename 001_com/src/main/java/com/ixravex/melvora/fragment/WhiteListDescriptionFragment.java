/*
 * Fragment that shows a description text and lets the presenter report which task killers are
 * installed. init() hands this view to the presenter, fills des1 from des1Text and then starts the
 * presenter. set() forwards a click to it. The presenter answers through showDetailFragment with a
 * list, or showEmptyFragment, and both go to an optional OnTaskKillerSearchListener.
 */
package com.ixravex.melvora.fragment;

import android.view.View;
import android.widget.TextView;

import com.annimon.stream.Optional;
import com.ixravex.melvora.fragment.presenter.WhiteListDescriptionPresenter;
import com.ixravex.melvora.fragment.view.WhiteListDescriptionView;
import com.ixravex.melvora.model.TaskKiller;

import java.util.ArrayList;

public class WhiteListDescriptionFragment extends BaseFragment implements WhiteListDescriptionView {

    TextView des1;

    View loading;

    /**
     * Text copied into des1 during init, before the presenter starts.
     */
    CharSequence des1Text;

    WhiteListDescriptionPresenter presenter;

    private OnTaskKillerSearchListener onTaskKillerSearchListener;

    public void setOnTaskKillerSearchListener(OnTaskKillerSearchListener onTaskKillerSearchListener) {
        this.onTaskKillerSearchListener = onTaskKillerSearchListener;
    }

    void init() {
        presenter.setView(this);
        des1.setText(des1Text);
        presenter.onInit();
    }

    @Override
    public void onDestroyView() {
        presenter.onDestroy();
        super.onDestroyView();
    }

    /**
     * Lets the presenter run its search. Its answer comes back through the two show methods below.
     */
    void set() {
        presenter.onSetClick();
    }

    @Override
    public void setLoadingVisibility(int visibility) {
        loading.setVisibility(visibility);
    }

    @Override
    public void showDetailFragment(ArrayList<TaskKiller> installedTaskKillers) {
        Optional.ofNullable(onTaskKillerSearchListener)
                .ifPresent(listener -> listener.onSearch(installedTaskKillers));
    }

    @Override
    public void showEmptyFragment() {
        // Passes null rather than an empty list, so listeners must handle null as the "none found"
        // case. Without a listener the call does nothing.
        Optional.ofNullable(onTaskKillerSearchListener)
                .ifPresent(listener -> listener.onSearch(null));
    }

    public interface OnTaskKillerSearchListener {
        void onSearch(ArrayList<TaskKiller> installedTaskKillers);
    }

}
