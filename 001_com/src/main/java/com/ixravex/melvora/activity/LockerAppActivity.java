/*
 * Screen for managing the locker's app shortcuts: a reorderable list backed by adapter, plus a
 * dialog grid backed by selectAdapter for picking apps to add. Move, dismiss, clear-view,
 * long-click, add, empty-layout and dialog events are all forwarded to LockerAppPresenter, which
 * drives the list, empty and loading views through this class. init binds the view and both
 * adapters before calling presenter.onInit.
 */
package com.ixravex.melvora.activity;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.LockerAppAdapter;
import com.ixravex.melvora.activity.adapter.LockerAppSelectAdapter;
import com.ixravex.melvora.activity.presenter.LockerAppPresenter;
import com.ixravex.melvora.activity.view.LockerAppView;
import com.ixravex.melvora.internal.dialog.MelvoraDialog;
import com.ixravex.melvora.internal.rv.NpaGridLayoutManager;
import com.ixravex.melvora.internal.rv.NpaLinearLayoutManager;
import com.ixravex.melvora.internal.rv.SimpleItemTouchHelperCallback;
import com.ixravex.melvora.internal.widget.ActionItem;
import com.ixravex.melvora.util.DisplayUtil;

public class LockerAppActivity extends BaseActivity implements LockerAppView {
    LockerAppPresenter presenter;

    LockerAppAdapter adapter;

    LockerAppSelectAdapter selectAdapter;

    RecyclerView appList;
    View emptyLayout;
    View loading;

    private MelvoraDialog selectDialog;

    void init() {
        presenter.setView(this);
        presenter.setAdapter(adapter, adapter);
        presenter.setSelectAdapter(selectAdapter, selectAdapter);

        adapter.setOnLongClickListener(view -> presenter.onItemLongClick());

        appList.setLayoutManager(new NpaLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        appList.setAdapter(adapter);

        // Items are not reordered or removed here; each move, dismiss and clear-view event from
        // the touch helper is passed straight to the presenter.
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(new SimpleItemTouchHelperCallback.ItemTouchHelperAdapter() {
            @Override
            public void onItemMove(int fromPosition, int toPosition) {
                presenter.onItemMoved(fromPosition, toPosition);
            }

            @Override
            public void onItemDismiss(int position) {
                presenter.onItemDismiss(position);
            }

            @Override
            public void onClearView() {
                presenter.onClearView();
            }
        });
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(appList);

        addActionItem(ActionItem.Image(getApplicationContext(), R.drawable.icon_nav_add, view -> presenter.onAddClick()));
        presenter.onInit();
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    void emptyLayout() {
        presenter.onEmptyLayoutClick();
    }

    @Override
    public void setEmptyLayoutVisibility(int visibility) {
        emptyLayout.setVisibility(visibility);
    }

    @Override
    public void setLoadingVisibility(int visibility) {
        loading.setVisibility(visibility);
    }

    @Override
    public void showAppSelectDialog() {
        // The dialog, its grid and the select adapter's click listener are created once, on the
        // first call, and reused afterwards, so later calls only show the existing dialog.
        if (selectDialog == null) {
            selectAdapter.setOnItemClickListener(presenter::onSelectItemClick);

            RecyclerView selectAppList = new RecyclerView(getApplicationContext());
            selectAppList.setPadding(DisplayUtil.dpToPx(getResources(), 10),
                    0,
                    DisplayUtil.dpToPx(getResources(), 10),
                    DisplayUtil.dpToPx(getResources(), 12));
            // The column count comes from the app_shortcut_select_grid_count integer resource.
            selectAppList.setLayoutManager(new NpaGridLayoutManager(this, getResources().getInteger(R.integer.app_shortcut_select_grid_count)));
            selectAppList.setAdapter(selectAdapter);

            selectDialog = new MelvoraDialog(this)
                    .setTitle1(getString(R.string.app_shortcut_select))
                    .setDes(R.string.app_shortcut_select_dialog_des)
                    .setCustomView(selectAppList)
                    .setPositiveButton(R.string.confirm, (dialog, which) -> presenter.onAppSelectDialogConfirmClick());
        }

        selectDialog.show();
    }
}
