/*
 * Hosts a grid for choosing lock-screen buttons and hands every decision to a presenter, acting
 * only as the view that shows loading state, toolbar actions and a delete confirmation. On setup
 * it gives the presenter this view, the adapter for both of setAdapter's parameters and the isIlko
 * extra, then routes item clicks and hide on/off toggles to presenter methods. Loading starts with
 * presenter.onInit only once the storage read permission is held, either at once or from the grant
 * callback, and denial closes the screen. Back presses, destruction and REQUEST_BUTTON results are
 * all passed to the presenter.
 */
package com.ixravex.melvora.activity;

import android.Manifest;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Optional;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.LockerButtonSelectAdapter;
import com.ixravex.melvora.activity.presenter.LockerButtonSelectPresenter;
import com.ixravex.melvora.activity.view.LockerButtonSelectView;
import com.ixravex.melvora.internal.dialog.MelvoraDialog;
import com.ixravex.melvora.internal.rv.NpaGridLayoutManager;
import com.ixravex.melvora.internal.widget.ActionItem;
import com.ixravex.melvora.util.PermissionUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@EActivity
public class LockerButtonSelectActivity extends BaseActivity implements LockerButtonSelectView {

    /**
     * Request code matched by the onButtonResult annotation below; results returned under any
     * other code do not reach the presenter through that method.
     */
    public static final int REQUEST_BUTTON = 219;

    /**
     * Chooses between two variants of the grid column count, the select-all label and the delete
     * dialog message.
     */
    @Extra boolean isIlko;

    @ViewById RecyclerView buttonList;
    @ViewById View loading;

    @Bean LockerButtonSelectAdapter adapter;
    @Bean LockerButtonSelectPresenter presenter;

    private View bar;
    private View confirm;
    private View selectAll;
    private View add;
    private View delete;

    @AfterViews
    void init() {
        // The presenter gets its view, adapter and extra before the listeners are attached and
        // before onInit can run, so it is fully configured when loading starts.
        presenter.setView(this);
        presenter.setAdapter(adapter, adapter);
        presenter.setExtra(isIlko);
        adapter.setOnItemClickListener(presenter::onItemClick);
        adapter.setHideButtonOnOffListener(presenter::onHideButtonOnOff);
        // The column count comes from one of two integer resources picked by isIlko.
        NpaGridLayoutManager layoutManager = new NpaGridLayoutManager(
                this,
                getResources().getInteger(isIlko ? R.integer.ilko_button_select_grid_count : R.integer.button_select_grid_count)
        );
        // The first item spans the whole row
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // With a span count of 4, position 0 returns 4 and fills the row alone, and every
                // later position takes a single cell.
                return i == 0 ? layoutManager.getSpanCount() : 1;
            }
        });
        buttonList.setLayoutManager(layoutManager);
        buttonList.setAdapter(adapter);
        // onInit runs here only when the check returns true; onRequestPermissionGranted is the
        // other path that calls it.
        if (PermissionUtil.checkAndRequestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            presenter.onInit();
        }
    }

    @Override
    protected void onRequestPermissionGranted(int requestCode) {
        presenter.onInit();
    }

    @Override
    protected void onRequestPermissionDenied(int requestCode) {
        // Without read access the list cannot be loaded, so the screen closes.
        finish();
    }

    @Override
    public void onBackPressed() {
        presenter.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The presenter is told about destruction before the activity's own teardown runs.
        presenter.onDestroy();
        super.onDestroy();
    }

    @OnActivityResult(REQUEST_BUTTON)
    void onButtonResult(int resultCode) {
        presenter.onButtonResult(resultCode);
    }

    @Override
    public void setLoadingVisibility(int visibility) {
        loading.setVisibility(visibility);
    }

    @Override
    public void addConfirmAction() {
        // Each action view is built on the first call and kept in its field, so later add and
        // remove cycles reuse the same View objects; bar is added before confirm.
        Optional.ofNullable(confirm).executeIfAbsent(() -> confirm = ActionItem.Text(getApplicationContext(), getString(R.string.confirm), view -> presenter.onConfirmClick()));
        Optional.ofNullable(bar).executeIfAbsent(() -> bar = ActionItem.Bar(getApplicationContext()));
        addActionItem(bar);
        addActionItem(confirm);
    }

    @Override
    public void removeConfirmAction() {
        // Removes the same cached instances that addConfirmAction created and added.
        removeActionItem(bar);
        removeActionItem(confirm);
    }

    @Override
    public void addAddAction() {
        Optional.ofNullable(add).executeIfAbsent(() -> add = ActionItem.Image(getApplicationContext(), R.drawable.icon_nav_add, view -> presenter.onAddClick()));
        addActionItem(add);
    }

    @Override
    public void addDeleteAction() {
        Optional.ofNullable(delete).executeIfAbsent(() -> delete = ActionItem.Image(getApplicationContext(), R.drawable.icon_nav_delete, view -> presenter.onDeleteClick()));
        addActionItem(delete);
    }

    @Override
    public void addSelectAllAction() {
        Optional.ofNullable(selectAll).executeIfAbsent(() -> selectAll = ActionItem.Text(getApplicationContext(), getString(isIlko ? R.string.ilko_button_select_select_all : R.string.button_select_select_all), view -> presenter.onSelectAllClick()));
        addActionItem(selectAll);
    }

    @Override
    public void showDeleteDialog() {
        // Only the positive button reaches the presenter; the cancel button registers no listener.
        new MelvoraDialog(this)
                .setMessage(isIlko ? R.string.ilko_button_select_delete_dialog_message : R.string.button_select_delete_dialog_message)
                .setPositiveButton(getString(R.string.confirm), (dialog, which) -> presenter.onDeleteDialogConfirmClick())
                .setNegativeButton(getString(R.string.cancel), null)
                .show();
    }
}
