/*
 * Shows stored lock screen pictures in a grid and forwards taps, toolbar actions, activity results
 * and the back key to the presenter. The presenter calls back into this class to add or remove
 * toolbar actions, show the loading view or open the delete dialog. The presenter is started only
 * after the storage permission is granted; if the permission is denied, the screen closes.
 */
package com.ixravex.melvora.activity;

import android.Manifest;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Optional;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.LockerPictureSelectAdapter;
import com.ixravex.melvora.activity.presenter.LockerPictureSelectPresenter;
import com.ixravex.melvora.activity.view.LockerPictureSelectView;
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

/**
 * Lock screen pictures: the stored ones in a grid under the random-order and status-bar switches,
 * with add (album) and delete actions. The isIlko extra switches to the ilko pictures. Decisions
 * belong to the presenter; this class renders and forwards events.
 */
@EActivity
public class LockerPictureSelectActivity extends BaseActivity implements LockerPictureSelectView {

    /**
     * Request codes for the two screens this one starts. Each code is routed to its own result
     * handler below, so the two values must stay different.
     */
    public static final int REQUEST_PICTURE = 724;
    public static final int REQUEST_DOWNLOAD = 723;

    /**
     * Passed to the presenter and used to choose the delete dialog text. Its value comes from the
     * intent before init() runs.
     */
    @Extra boolean isIlko;

    @ViewById RecyclerView pictureList;
    @ViewById View loading;

    @Bean LockerPictureSelectAdapter adapter;
    @Bean LockerPictureSelectPresenter presenter;

    /**
     * Each action view is created on first use and kept, so a later remove call gets the same
     * instance that was added.
     */
    private View bar;
    private View confirm;
    private View selectAll;
    private View add;
    private View delete;

    @AfterViews
    void init() {
        presenter.setView(this);
        presenter.setAdapter(adapter, adapter);
        // The mode is set before onInit, so the presenter knows which picture set to load.
        presenter.setExtra(isIlko);
        adapter.setOnItemClickListener(presenter::onItemClick);
        adapter.setOnDownloadClickListener(view -> presenter.onDownloadClick());
        // The setter name and the presenter method name differ in spelling; they are kept as they
        // stand.
        adapter.setHideNitobarOnOffListener(presenter::onHideNotibarOnOff);
        NpaGridLayoutManager layoutManager = new NpaGridLayoutManager(this, getResources().getInteger(R.integer.picture_select_grid_count));
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // Position 0 spans the full row and every other cell takes one column. For
                // example, with a count of 3, item 0 fills a row and the rest fit three to a row.
                return i == 0 ? layoutManager.getSpanCount() : 1;
            }
        });
        pictureList.setLayoutManager(layoutManager);
        pictureList.setAdapter(adapter);
        // If the permission is already granted, loading starts now. Otherwise onInit waits for the
        // callback below.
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
        // Without the permission there is nothing to show, so the screen closes.
        finish();
    }

    @Override
    public void onBackPressed() {
        // The parent method is not called, so the screen closes on back only if the presenter
        // closes it.
        presenter.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the activity is torn down.
        presenter.onDestroy();
        super.onDestroy();
    }

    @OnActivityResult(REQUEST_PICTURE)
    void onPictureResult(int resultCode) {
        presenter.onPictureResult(resultCode);
    }

    @OnActivityResult(REQUEST_DOWNLOAD)
    void onDownloadResult(int resultCode) {
        presenter.onDownloadResult(resultCode);
    }

    @Override
    public void setLoadingVisibility(int visibility) {
        loading.setVisibility(visibility);
    }

    @Override
    public void addConfirmAction() {
        // executeIfAbsent creates confirm and bar only on the first call. Both are then added in
        // that order, bar first, on every call.
        Optional.ofNullable(confirm).executeIfAbsent(() -> confirm = ActionItem.Text(getApplicationContext(), getString(R.string.confirm), view -> presenter.onConfirmClick()));
        Optional.ofNullable(bar).executeIfAbsent(() -> bar = ActionItem.Bar(getApplicationContext()));
        addActionItem(bar);
        addActionItem(confirm);
    }

    @Override
    public void removeConfirmAction() {
        // Removes the same two cached views that addConfirmAction added.
        removeActionItem(bar);
        removeActionItem(confirm);
    }

    @Override
    public void addSelectAllAction() {
        Optional.ofNullable(selectAll).executeIfAbsent(() -> selectAll = ActionItem.Text(getApplicationContext(), getString(R.string.button_select_select_all), view -> presenter.onSelectAllClick()));
        addActionItem(selectAll);
    }

    @Override
    public void addDeleteAction() {
        Optional.ofNullable(delete).executeIfAbsent(() -> delete = ActionItem.Image(getApplicationContext(), R.drawable.icon_nav_delete, view -> presenter.onDeleteClick()));
        addActionItem(delete);
    }

    @Override
    public void addAddAction() {
        Optional.ofNullable(add).executeIfAbsent(() -> add = ActionItem.Image(getApplicationContext(), R.drawable.icon_nav_add, view -> presenter.onAddClick()));
        addActionItem(add);
    }

    @Override
    public void showDeleteDialog() {
        // The message depends on isIlko. Only the positive button reaches the presenter; the
        // negative button has no listener.
        new MelvoraDialog(this)
                .setMessage(isIlko ? R.string.ilko_picture_select_delete : R.string.picture_select_delete)
                .setPositiveButton(getString(R.string.confirm), (dialog, which) -> presenter.onDeleteDialogConfirmClick())
                .setNegativeButton(getString(R.string.cancel), null)
                .show();
    }
}
