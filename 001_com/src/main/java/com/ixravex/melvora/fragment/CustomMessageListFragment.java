/*
 * Shows custom messages in a vertical RecyclerView and hands the list logic to a presenter. Once
 * the views are bound, init connects the presenter to this view and to the adapter, then starts it
 * with onInit. Item taps go to an optional outside listener, and a tap on the empty layout sends
 * that listener a null item. Delete taps go to the presenter, which can call back into
 * showDeleteDialog and setEmptyLayoutVisibility. The presenter is released in onDestroyView.
 */
package com.ixravex.melvora.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Optional;
import com.ixravex.melvora.R;
import com.ixravex.melvora.fragment.adapter.CustomMessageListAdapter;
import com.ixravex.melvora.fragment.presenter.CustomMessageListPresenter;
import com.ixravex.melvora.fragment.presenter.impl.CustomMessageListPresenterImpl;
import com.ixravex.melvora.fragment.view.CustomMessageListView;
import com.ixravex.melvora.internal.dialog.MelvoraDialog;
import com.ixravex.melvora.internal.rv.NpaLinearLayoutManager;
import com.ixravex.melvora.internal.rv.OnItemClickListener;
import com.ixravex.melvora.model.message.CustomMessage;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.custom_message_list_fragment)
public class CustomMessageListFragment extends BaseFragment implements CustomMessageListView {
    @Bean(CustomMessageListPresenterImpl.class)
    CustomMessageListPresenter presenter;
    @Bean
    CustomMessageListAdapter adapter;

    @ViewById
    RecyclerView messageList;
    @ViewById
    View emptyLayout;

    /**
     * Optional; while it is null, item and empty-layout taps are silently dropped.
     */
    private OnItemClickListener<CustomMessage> onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<CustomMessage> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @AfterViews
    void init() {
        // The view is attached before anything else, so presenter callbacks made during setup or
        // onInit can reach this fragment.
        presenter.setView(this);
        presenter.setAdapter(adapter, adapter);
        // The field is read at tap time, so a listener set after init still receives taps.
        adapter.setOnItemClickListener(item -> Optional.ofNullable(onItemClickListener)
                .ifPresent(listener -> listener.onItemClick(item)));
        adapter.setOnDeleteClickListsner(presenter::onDeleteClick);

        messageList.setLayoutManager(new NpaLinearLayoutManager(app, RecyclerView.VERTICAL, false));
        messageList.setAdapter(adapter);

        // Called last, after the RecyclerView has its layout manager and adapter, so data the
        // presenter pushes can be displayed.
        presenter.onInit();
    }

    @Override
    public void onDestroyView() {
        // Runs before super.onDestroyView, so the presenter is torn down while the bound view
        // fields are still set.
        presenter.onDestroy();
        super.onDestroyView();
    }

    @Click
    void emptyLayout() {
        // A null item stands for the empty state, so any listener must accept null.
        Optional.ofNullable(onItemClickListener).ifPresent(listener -> listener.onItemClick(null));
    }

    @Override
    public void showDeleteDialog(CustomMessage item) {
        // Confirm passes the same item back to the presenter; cancel has no handler, and nothing
        // is deleted.
        new MelvoraDialog(getLifecycleActivity())
                .setMessage(R.string.custom_message_list_delete)
                .setPositiveButton(getString(R.string.confirm), (dialog, which) -> presenter.onDeleteDialogConfirmClick(item))
                .setNegativeButton(getString(R.string.cancel), null)
                .show();
    }

    @Override
    public void setEmptyLayoutVisibility(int visibility) {
        // emptyLayout can be null once the view is destroyed, so a late presenter call does
        // nothing.
        Optional.ofNullable(emptyLayout).ifPresent(view -> view.setVisibility(visibility));
    }
}
