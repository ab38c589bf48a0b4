/*
 * Shows a grid of selectable buttons and implements ButtonSelectView2, so ButtonSelectPresenter2
 * receives every user action and drives the screen back through these view callbacks. setupViews
 * attaches the presenter and the adapter. Once the storage permission check passes,
 * onRequestPermissionGranted(1) builds the grid, the header switch, the click listeners and the
 * toolbar action items, and then calls presenter.onInit(). The action items are created once and
 * afterwards only added to or removed from the toolbar. Every view callback except setHidePref
 * does nothing once the activity is finishing.
 */
package com.ixravex.melvora.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.i_2;
import com.ixravex.melvora.R;
import com.ixravex.melvora.util.PermissionHelper;
import com.ixravex.melvora.activity.adapter.ButtonSelectAdapter2;
import com.ixravex.melvora.activity.adapter.ItemClickListener;
import com.ixravex.melvora.activity.presenter.ButtonSelectPresenter2;
import com.ixravex.melvora.activity.view.ButtonSelectView2;
import com.ixravex.melvora.internal.AlertDialogBuilder;
import com.ixravex.melvora.internal.rv.NpaGridLayoutManager;
import com.ixravex.melvora.internal.widget.ActionItemFactory;
import com.ixravex.melvora.view.ConfigOnOffBase;
import com.ixravex.melvora.view.ProgressView;

public class ButtonSelectActivity3 extends BaseActivity implements ButtonSelectView2 {
    ButtonSelectPresenter2 presenter;
    ButtonSelectAdapter2 adapter;

    ProgressView pbar;
    ImageView emptyIcon;
    LinearLayout emptyLayout;
    RecyclerView buttonList;

    LayoutInflater inflater;

    private GridLayoutManager layoutManager;

    private ConfigOnOffBase hideSwitch;
    private View addButton;
    private View deleteButton;
    private View selectAllButton;
    private View confirmButton;
    private View extraButton;

    /**
     * Expects the views to be bound already. The presenter is attached before it gets the adapter,
     * so it has a view to call back into. The same adapter object fills both parameters of
     * setAdapter.
     */
    void setupViews() {
        setToolbarTitle(getString(R.string.button_select));
        toolbarIcon.setVisibility(View.VISIBLE);
        presenter.attachView(this);
        presenter.setAdapter(adapter, adapter);

        // When the check returns true, the list is built right away. Otherwise the grid, header
        // and action items stay unbuilt until onRequestPermissionGranted is called with request
        // code 1.
        if (PermissionHelper.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 1)) {
            onRequestPermissionGranted(1);
        }
    }

    @Override
    public void setProgressVisibility(int visibility) {
        if (!isFinishing()) {
            pbar.setVisibility(visibility);
        }
    }

    @Override
    public void setHidePref(String pref) {
        hideSwitch.setPref(pref);
    }

    @Override
    public void showDeleteDialog() {
        if (!isFinishing()) {
            new AlertDialogBuilder(this).message(R.string.button_select_delete_dialog_message)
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
    public void setEmptyVisibility(int visibility) {
        if (!isFinishing()) {
            emptyLayout.setVisibility(visibility);
        }
    }

    @Override
    public void showDeleteButton() {
        // deleteButton is created in onRequestPermissionGranted, so this must run after that
        // setup.
        if (!isFinishing()) {
            addActionItem(deleteButton);
        }
    }

    @Override
    public void loadEmptyIcon(int iconResId) {
        if (!isFinishing()) {
            i_2.b(getApplicationContext()).i().a(iconResId).a(emptyIcon);
        }
    }

    @Override
    protected void onRequestPermissionGranted(int numColumn) {
        switch (numColumn) {
            case 1:
                layoutManager = new NpaGridLayoutManager(this, getResources().getInteger(R.integer.button_select_grid_count));
                // The header at position 0 spans the whole row
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // With a grid count of 3, position 0 takes 3 spans and every other
                        // position takes 1, so the button items start on the second row.
                        return position == 0 ? layoutManager.getSpanCount() : 1;
                    }
                });
                buttonList.setLayoutManager(layoutManager);

                // attachToRoot is false, so the header is only handed to the adapter and is not
                // added to the RecyclerView directly.
                View header = inflater.inflate(R.layout.button_select_header, buttonList, false);
                hideSwitch = (ConfigOnOffBase) header.findViewById(R.id.hideButton);
                hideSwitch.setOnOffListener(new ConfigOnOffBase.OnOffListener() {
                    @Override
                    public void onChanged(boolean isOn) {
                        presenter.onHideButtonToggled(isOn);
                    }
                });

                // The header and the click listener are set before setAdapter, so the first layout
                // pass already includes both.
                adapter.addHeader(header);
                adapter.setOnItemClickListener(new ItemClickListener<ButtonSelectAdapter2.ButtonItem>() {
                    @Override
                    public void onItemClick(ButtonSelectAdapter2.ButtonItem item) {
                        presenter.onItemClick(item);
                    }
                });
                buttonList.setAdapter(adapter);

                // The toolbar items are built once here and reused by the show and hide callbacks.
                // Only addButton goes onto the toolbar at this point.
                addButton = ActionItemFactory.createIconItem(getApplicationContext(), R.drawable.icon_nav_add, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.onAddClick();
                    }
                });

                deleteButton = ActionItemFactory.createIconItem(getApplicationContext(), R.drawable.icon_nav_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.onDeleteClick();
                    }
                });

                selectAllButton = ActionItemFactory.createTextItem(getApplicationContext(), getString(R.string.button_select_select_all), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.onSelectAllClick();
                    }
                });

                confirmButton = ActionItemFactory.createTextItem(getApplicationContext(), getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.onConfirmClick();
                    }
                });

                // The spacer always travels with confirmButton: showConfirmButtons adds the spacer
                // first, and hideConfirmButtons removes both.
                extraButton = ActionItemFactory.createSpacer(getApplicationContext());
                addActionItem(addButton);
                // Runs last so that every item the presenter may add or remove already exists.
                presenter.onInit();
                break;
        }
    }

    @Override
    public void hideConfirmButtons() {
        if (!isFinishing()) {
            removeActionItem(confirmButton);
            removeActionItem(extraButton);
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
    public void showConfirmButtons() {
        if (!isFinishing()) {
            addActionItem(extraButton);
            addActionItem(confirmButton);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        presenter.onBackPressed();
    }

    @Override
    public void onStop() {
        // super runs first, and then the presenter is told the activity has stopped.
        super.onStop();
        presenter.onStop();
    }
}
