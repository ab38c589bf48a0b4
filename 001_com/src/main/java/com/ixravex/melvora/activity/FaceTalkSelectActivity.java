/*
 * Lets the user pick face-talk videos for a member from a grid whose first cell spans a whole row,
 * while FaceTalkSelectPresenter decides which toolbar actions appear through the add and remove
 * callbacks. Storage-read permission gates presenter.onInit, and a denial closes the screen.
 * Results arriving under REQUEST_VIDEO are handed to the presenter, and deleting goes through a
 * confirmation dialog.
 */
package com.ixravex.melvora.activity;

import android.Manifest;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Optional;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.FaceTalkSelectAdapter;
import com.ixravex.melvora.activity.presenter.FaceTalkSelectPresenter;
import com.ixravex.melvora.activity.view.FaceTalkSelectView;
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

import java.util.ArrayList;

@EActivity(R.layout.facetalk_select)
public class FaceTalkSelectActivity extends BaseActivity implements FaceTalkSelectView {
    /**
     * Activity results with this request code are routed to onVideoResult by its annotation.
     */
    public static final int REQUEST_VIDEO = 303;

    @Extra
    String memberId;

    @ViewById
    RecyclerView videoList;
    @ViewById
    View loading;

    @Bean
    FaceTalkSelectAdapter adapter;
    @Bean
    FaceTalkSelectPresenter presenter;

    private View add;
    private View delete;
    private View selectAll;
    private View bar;
    private View confirm;

    @AfterViews
    void init() {
        presenter.setView(this);
        presenter.setExtra(memberId);
        presenter.setAdapter(adapter, adapter);

        adapter.setOnItemClickListener(presenter::onItemClick);
        adapter.setOnDownloadClickListener(view -> presenter.onDownloadClick());

        // The column count comes from a resource, so it can differ by configuration.
        GridLayoutManager layoutManager = new NpaGridLayoutManager(this, getResources().getInteger(R.integer.facetalk_select_grid_count));
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 takes every column; with 3 columns, item 0 fills the first row and
                // items 1 to 3 share the next.
                return position == 0 ? layoutManager.getSpanCount() : 1;
            }
        });

        videoList.setLayoutManager(layoutManager);
        videoList.setAdapter(adapter);

        // If permission is not yet held, startup waits for onRequestPermissionGranted.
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
        finish();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so leaving depends on the presenter.
        presenter.onBackPressed();
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @OnActivityResult(REQUEST_VIDEO)
    void onVideoResult(int resultCode, @OnActivityResult.Extra ArrayList<String> pathArr) {
        // resultCode is passed on unchecked, so the presenter must handle results other than
        // success.
        presenter.onVideoResult(resultCode, pathArr);
    }

    @Override
    public void setLoadingVisibility(int visibility) {
        loading.setVisibility(visibility);
    }

    @Override
    public void addAddAction() {
        // Each action view is created on first use and cached in its field, so later calls re-add
        // the same instance with the same click handler.
        Optional.ofNullable(add).executeIfAbsent(() -> {
            add = ActionItem.Image(getApplicationContext(), R.drawable.icon_nav_add, v -> {
                presenter.onAddClick();
            });
        });

        addActionItem(add);
    }

    @Override
    public void addDeleteAction() {
        Optional.ofNullable(delete).executeIfAbsent(() -> {
            delete = ActionItem.Image(getApplicationContext(), R.drawable.icon_nav_delete, v -> {
                presenter.onDeleteClick();
            });
        });

        addActionItem(delete);
    }

    @Override
    public void addSelectAllAction() {
        Optional.ofNullable(selectAll).executeIfAbsent(() -> {
            selectAll = ActionItem.Text(getApplicationContext(), getString(R.string.picture_select_select_all), v -> {
                presenter.onSelectAllClick();
            });
        });

        addActionItem(selectAll);
    }

    @Override
    public void addConfirmAction() {
        Optional.ofNullable(confirm).executeIfAbsent(() -> {
            confirm = ActionItem.Text(getApplicationContext(), getString(R.string.confirm), v -> {
                presenter.onConfirmClick();
            });
        });

        // Confirm is paired with a bar view added just before it; removeConfirmAction takes out
        // the same two.
        Optional.ofNullable(bar).executeIfAbsent(() -> {
            bar = ActionItem.Bar(getApplicationContext());
        });

        addActionItem(bar);
        addActionItem(confirm);
    }

    @Override
    public void removeConfirmAction() {
        // Removes the pair added by addConfirmAction, and the cached views stay in their fields
        // for the next add.
        removeActionItem(bar);
        removeActionItem(confirm);
    }

    @Override
    public void showDeleteDialog() {
        // Only the positive button reaches the presenter; the negative button has no listener, so
        // a cancel is not reported.
        new MelvoraDialog(this)
                .setMessage(R.string.picture_select_delete_dialog_message)
                .setPositiveButton(getString(R.string.confirm), (dialog, which) -> {
                    presenter.onDeleteDialogConfirmClick();
                })
                .setNegativeButton(getString(R.string.cancel), null)
                .show();
    }
}
