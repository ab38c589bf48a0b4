/*
 * Screen for picking an idol group and member that leaves the choices to IdolSelectPresenter. init
 * gives the presenter this view and three adapters for groups, search results and members, and
 * routes item clicks, scroll positions and the search text to it. The presenter calls back through
 * the IdolSelectView methods to swap the list's adapter, show or hide loading, and report an empty
 * result or a completed choice. Results leave through two optional listeners; if one is unset, its
 * event is dropped.
 */
package com.ixravex.melvora.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Optional;
import com.ixravex.melvora.fragment.adapter.IdolSelectAdapter;
import com.ixravex.melvora.fragment.presenter.IdolSelectPresenter;
import com.ixravex.melvora.fragment.view.IdolSelectView;
import com.ixravex.melvora.internal.rv.NpaLinearLayoutManager;
import com.ixravex.melvora.model.IdolGroup;
import com.ixravex.melvora.model.IdolMember;

public class IdolSelectFragment extends BaseFragment implements IdolSelectView {
    EditText searchEdit;
    RecyclerView idolList;
    View loading;
    IdolSelectPresenter presenter;

    IdolSelectAdapter groupAdapter;
    IdolSelectAdapter searchAdapter;
    IdolSelectAdapter memberAdapter;

    private OnCompleteListener onCompleteListener;
    private OnResultEmptyListener onResultEmptyListener;

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }

    public void setOnResultEmptyListener(OnResultEmptyListener onResultEmptyListener) {
        this.onResultEmptyListener = onResultEmptyListener;
    }

    void init() {
        presenter.setView(this);
        // Each adapter is passed twice, filling both parameters of the presenter's setter with the
        // same instance.
        presenter.setGroupAdapter(groupAdapter, groupAdapter);
        presenter.setSearchAdapter(searchAdapter, searchAdapter);
        presenter.setMemberAdapter(memberAdapter, memberAdapter);

        groupAdapter.setOnItemClickListener(presenter::onGroupItemClick);
        // Search results share the group click handler, so picking a search hit acts like picking
        // a group.
        searchAdapter.setOnItemClickListener(presenter::onGroupItemClick);
        memberAdapter.setOnItemClickListener(presenter::onMemberItemClick);

        // The scroll listener below captures this manager, so it must stay the one attached to
        // idolList.
        LinearLayoutManager layoutManager = new NpaLinearLayoutManager(app, LinearLayoutManager.VERTICAL, false);
        idolList.setLayoutManager(layoutManager);
        // The group list is shown first; the presenter switches lists later through the
        // setXAdapter callbacks.
        idolList.setAdapter(groupAdapter);
        idolList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Reports the last visible position and the total count on every scroll, for
                // example 19 and 20 when the last of 20 rows is visible.
                presenter.onScrolled(layoutManager.findLastVisibleItemPosition(), layoutManager.getItemCount());
            }
        });

        // Runs only after the adapters, click handlers and scroll listener are wired, so the
        // presenter's first callbacks find them ready.
        presenter.onInit();
    }

    @Override
    public void onDestroyView() {
        // The presenter is stopped before super.onDestroyView, while the bound views still exist.
        presenter.onDestroy();
        super.onDestroyView();
    }

    void onSearchAction() {
        presenter.onSearchAction(searchEdit.getText().toString());
    }

    @Override
    public void setLoadingVisibility(int visibility) {
        loading.setVisibility(visibility);
    }

    @Override
    public void setGroupAdapter() {
        idolList.setAdapter(groupAdapter);
    }

    @Override
    public void setSearchAdapter() {
        idolList.setAdapter(searchAdapter);
    }

    @Override
    public void setMemberAdapter() {
        idolList.setAdapter(memberAdapter);
    }

    @Override
    public void scrollToTop() {
        idolList.scrollToPosition(0);
    }

    @Override
    public void setSearchEditText(CharSequence text) {
        searchEdit.setText(text);
    }

    @Override
    public void setResultEmpty() {
        // Does nothing when no listener has been set.
        Optional.ofNullable(onResultEmptyListener).ifPresent(OnResultEmptyListener::onResultEmpty);
    }

    @Override
    public void setComplete(IdolGroup group, IdolMember member) {
        Optional.ofNullable(onCompleteListener).ifPresent(listener -> listener.onComplete(group, member));
    }

    /**
     * Returns whatever the presenter decides about handling the back press.
     */
    public boolean onBackPressed() {
        return presenter.onBackPressed();
    }

    public interface OnResultEmptyListener {
        void onResultEmpty();
    }

    public interface OnCompleteListener {
        void onComplete(IdolGroup group, IdolMember member);
    }
}
