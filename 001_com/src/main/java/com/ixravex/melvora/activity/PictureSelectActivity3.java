/*
 * Lets the user manage a grid of selected pictures, with settings toggles in the first row and
 * toolbar action buttons. setup starts the presenter and then waits for write-storage permission.
 * Only when request code 1 is granted are the grid, header, toggles and buttons created and the
 * load started. After that the presenter decides which toolbar buttons appear through the show and
 * hide callbacks. Activity results, back presses and stop are passed to the presenter.
 */
package com.ixravex.melvora.activity;

import android.content.DialogInterface;
import android.content.Intent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.ItemClickListener;
import com.ixravex.melvora.activity.adapter.PictureSelectAdapter2;
import com.ixravex.melvora.activity.presenter.PictureSelectPresenter;
import com.ixravex.melvora.activity.view.PictureSelectView2;
import com.ixravex.melvora.internal.AlertDialogBuilder;
import com.ixravex.melvora.internal.rv.NpaGridLayoutManager;
import com.ixravex.melvora.internal.widget.ActionItemFactory;
import com.ixravex.melvora.util.PermissionHelper;
import com.ixravex.melvora.view.ConfigOnOffBase;
import com.ixravex.melvora.view.ProgressView;

public class PictureSelectActivity3 extends BaseActivity implements PictureSelectView2 {
    RecyclerView recyclerView;
    ProgressView progressBar;

    PictureSelectPresenter presenter;
    PictureSelectAdapter2 adapter;
    LayoutInflater inflater;

    /**
     * These fields stay null until onRequestPermissionGranted(1) has run.
     */
    private GridLayoutManager layoutManager;
    private ConfigOnOffBase randomOrderToggle;
    private ConfigOnOffBase hideNotibarToggle;
    private View addButton;
    private View deleteButton;
    private View selectAllButton;
    private View confirmButton;
    private View spacerView;

    void setup() {
        setToolbarTitle((CharSequence) getString(R.string.picture_select));
        toolbarIcon.setVisibility(View.VISIBLE);

        presenter.init(this);

        presenter.setAdapter(adapter, adapter);

        // the list is built once the storage permission is granted
        if (PermissionHelper.checkPermissionForResult(this, "android.permission.WRITE_EXTERNAL_STORAGE", 1)) {
            // When the check returns true, this runs the same setup directly, so the grid is built
            // on the same path as after a later grant.
            onRequestPermissionGranted(1);
        }
    }

    @Override
    public void setProgressVisibility(int visibility) {
        if (!isFinishing()) {
            progressBar.setVisibility(visibility);
        }
    }

    @Override
    public void setRandomOrderPref(String pref) {
        if (!isFinishing()) {
            randomOrderToggle.setPref(pref);
        }
    }

    void refreshPresenter() {
        presenter.refresh();
    }

    @Override
    public void setHideNotibarPref(String pref) {
        if (!isFinishing()) {
            hideNotibarToggle.setPref(pref);
        }
    }

    @Override
    public void showDeleteDialog() {
        if (!isFinishing()) {
            // The delete happens only when the user confirms; the cancel button has no listener.
            new AlertDialogBuilder(this)
                    .message(R.string.picture_select_delete_dialog_message)
                    .positiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            presenter.deleteSelected();
                        }
                    })
                    .negativeButton(getString(R.string.cancel), null)
                    .show();
        }
    }

    @Override
    public void showDeleteButton() {
        if (!isFinishing()) {
            addActionItem(deleteButton);
        }
    }

    @Override
    protected void onRequestPermissionGranted(int requestCode) {
        switch (requestCode) {
            case 1: {
                // The column count comes from a resource and can differ by configuration.
                layoutManager = new NpaGridLayoutManager(this, getResources().getInteger(R.integer.picture_select_grid_count));
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Example with 3 columns: position 0 takes the whole first row, and each
                        // later item takes one cell, so three fit per row.
                        if (position == 0) {
                            return layoutManager.getSpanCount();
                        } else {
                            return 1;
                        }
                    }
                });

                recyclerView.setLayoutManager(layoutManager);

                // Passing the RecyclerView with attachToRoot false sizes the header's layout
                // params for that parent without adding it to the parent.
                View header = inflater.inflate(R.layout.picture_select_header, recyclerView, false);

                randomOrderToggle = (ConfigOnOffBase) header.findViewById(R.id.randomOrder);
                hideNotibarToggle = (ConfigOnOffBase) header.findViewById(R.id.hideNotibar);
                // Only the hide-notibar toggle sends changes to the presenter here.
                hideNotibarToggle.setOnOffListener(new ConfigOnOffBase.OnOffListener() {
                    @Override
                    public void onChanged(boolean active) {
                        presenter.setHideNotibar(active);
                    }
                });

                adapter.setHeader(header);
                adapter.setOnItemClickListener(new ItemClickListener<PictureSelectAdapter2.SelectableItem>() {
                    @Override
                    public void onItemClick(PictureSelectAdapter2.SelectableItem p) {
                        presenter.onItemClick(p);
                    }
                });
                recyclerView.setAdapter(adapter);

                // Each action item is built with the application context rather than the activity.
                addButton = ActionItemFactory.createIcon(getApplicationContext(), R.drawable.icon_nav_add, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.addPicture();
                    }
                });
                deleteButton = ActionItemFactory.createIcon(getApplicationContext(), R.drawable.icon_nav_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.onDeleteClick();
                    }
                });
                selectAllButton = ActionItemFactory.createText(getApplicationContext(), getString(R.string.picture_select_select_all), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.selectAll();
                    }
                });
                confirmButton = ActionItemFactory.createText(getApplicationContext(), getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.confirm();
                    }
                });
                spacerView  = ActionItemFactory.createSpacer(getApplicationContext());

                // Only the add button appears at first; the others are added when the presenter
                // calls the show methods.
                addActionItem(addButton);

                // Starts after the layout manager, header, adapter and buttons exist, so presenter
                // callbacks find them non-null.
                presenter.load();

                break;
            } default: {

            }
        }
    }

    @Override
    public void showConfirmButton() {
        if (!isFinishing()) {
            // The spacer is added before the confirm button, and hideConfirmButton removes them in
            // reverse order.
            addActionItem(spacerView);
            addActionItem(confirmButton);
        }
    }

    @Override
    public void hideConfirmButton() {
        if (!isFinishing()) {
            removeActionItem(confirmButton);
            removeActionItem(spacerView);
        }
    }

    @Override
    public void showAddButton() {
        if (!isFinishing()) {
            addActionItem(addButton);
        }
    }

    @Override
    public void showSelectAllButton() {
        if (!isFinishing()) {
            addActionItem(selectAllButton);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parent handles the result first; the presenter sees every request code, including
        // ones it did not start.
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The parent is not called, so the back key closes the screen only if the presenter does
        // so.
        presenter.onBackPressed();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Stops the presenter after the parent's onStop has run.
        presenter.onStop();
    }
}
