/*
 * Shows a grid of pictures to choose from and serves as the view for IlkoPictureSelectPresenter,
 * which drives it through show/hide, visibility and preference callbacks. setupViews links the
 * presenter to the adapter. When the storage permission check passes with request code 1, it
 * builds the grid, the header switches and the toolbar action items, then tells the presenter the
 * view is ready. Each presenter callback shown here does nothing once the activity is finishing.
 * Back presses and activity results are handed to the presenter.
 */
package com.ixravex.melvora.activity;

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
import com.ixravex.melvora.activity.adapter.ItemClickListener;
import com.ixravex.melvora.activity.adapter.PictureSelectAdapter;
import com.ixravex.melvora.activity.presenter.IlkoPictureSelectPresenter;
import com.ixravex.melvora.activity.view.IlkoPictureSelectView;
import com.ixravex.melvora.internal.AlertDialogBuilder;
import com.ixravex.melvora.internal.rv.NpaGridLayoutManager;
import com.ixravex.melvora.internal.widget.ActionItemFactory;
import com.ixravex.melvora.util.PermissionHelper;
import com.ixravex.melvora.view.ConfigOnOffBase;
import com.ixravex.melvora.view.ProgressView;

public class IlkoPictureSelectActivity3
        extends BaseActivity
        implements IlkoPictureSelectView {

    RecyclerView recyclerView;
    LinearLayout contentLayout;
    ImageView iconView;
    ProgressView pictureContainer;

    IlkoPictureSelectPresenter presenter;
    PictureSelectAdapter adapter;
    LayoutInflater inflater;

    private GridLayoutManager gridLayoutManager;

    /**
     * Both are found in the header inflated in onRequestPermissionGranted and stay null until it
     * runs, so setRandomOrderPref and setHideNotibarPref depend on that order.
     */
    private ConfigOnOffBase randomOrderSwitch;
    private ConfigOnOffBase hideNotibarSwitch;

    /**
     * Created once in onRequestPermissionGranted and reused: the show and hide methods add or
     * remove these same instances.
     */
    private View addButton;
    private View deleteButton;
    private View selectAllButton;
    private View confirmButton;
    private View placeholderButton;

    void setupViews() {
        setToolbarTitle(getString(R.string.ilko_picture_select));
        toolbarBg.setVisibility(View.VISIBLE);

        // The view is set before the permission branch, so the presenter has a view when
        // onViewReady is called during grid setup.
        presenter.setView(this);
        // The same adapter object is passed for both parameters.
        presenter.setAdapter(adapter, adapter);

        // Builds the grid right away only if checkPermission returns true for request code 1;
        // otherwise none of the setup below runs from here.
        if (PermissionHelper.checkPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE", 1)) {
            onRequestPermissionGranted(1);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Like the other callbacks, this drops UI updates once the activity is finishing.
        if (!isFinishing()) {
            pictureContainer.setVisibility(visibility);
        }
    }

    @Override
    public void setRandomOrderPref(String pref) {
        if (!isFinishing()) {
            randomOrderSwitch.setPref(pref);
        }
    }

    @Override
    public void showDeleteDialog() {
        if (!isFinishing()) {
            new AlertDialogBuilder(this)
                    .setMessage(R.string.ilko_picture_select_delete_dialog_message)
                    .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            presenter.deleteSelected();
                        }
                    }).setNegativeButton(getString(R.string.cancel), null)
                    .show();
        }
    }

    @Override
    public void setContentVisibility(int visibility) {
        if (!isFinishing()) {
            contentLayout.setVisibility(visibility);
        }
    }

    @Override
    protected void onRequestPermissionGranted(int gridCount) {
        switch (gridCount) {
            // 1 is the storage permission request code used in setupViews
            case 1:
                // The span count comes from an integer resource, so the number of columns can vary
                // by configuration.
                gridLayoutManager = new NpaGridLayoutManager(this, getResources().getInteger(R.integer.ilko_picture_select_grid_count));
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // The header at position 0 fills the whole row. For example, with a span
                        // count of 3 it spans 3, and each picture after it spans 1, giving three
                        // pictures per row.
                        return (position == 0) ? gridLayoutManager.getSpanCount() : 1;
                    }
                });

                recyclerView.setLayoutManager(gridLayoutManager);

                // Inflated with recyclerView as parent to get its layout params but not attached,
                // because the adapter places it as the header row.
                View header = inflater.inflate(R.layout.ilko_picture_select_header, recyclerView, false);
                randomOrderSwitch = (ConfigOnOffBase) header.findViewById(R.id.randomOrder);
                hideNotibarSwitch = (ConfigOnOffBase) header.findViewById(R.id.hideNotibar);
                adapter.setHeaderView(header);
                // Clicks on picture items go straight to the presenter, which decides selection
                // and button state.
                adapter.setOnItemClickListener(new ItemClickListener<PictureSelectAdapter.PictureItem>() {
                    @Override
                    public void onItemClick(PictureSelectAdapter.PictureItem item) {
                        presenter.onItemClick(item);
                    }
                });
                recyclerView.setAdapter(adapter);


                // Every action item is built with the application context, not the activity.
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

                selectAllButton = ActionItemFactory.createTextItem(getApplicationContext(), getString(R.string.ilko_picture_select_select_all), new View.OnClickListener() {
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

                placeholderButton = ActionItemFactory.createPlaceholderItem(getApplicationContext());

                // Only the add button starts in the toolbar; the other items appear when the
                // presenter calls the show methods.
                addActionItem(addButton);

                // Called last, so every button and both header switches exist before the presenter
                // starts calling back.
                presenter.onViewReady();
        }
    }

    @Override
    public void showAddButton() {
        if (!isFinishing()) {
            addActionItem(addButton);
        }
    }

    @Override
    public void loadThumbnail(int imageResId) {
        if (!isFinishing()) {
            i_2.b(getApplicationContext())
                    .i()
                    .a(Integer.valueOf(imageResId))
                    .a(iconView);
        }
    }

    @Override
    public void showDeleteButton() {
        if (!isFinishing()) {
            addActionItem(deleteButton);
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
            // The placeholder is added before confirm and removed after it in hideConfirmButtons,
            // so the two move as a pair.
            addActionItem(placeholderButton);
            addActionItem(confirmButton);
        }
    }

    @Override
    public void hideConfirmButtons() {
        if (!isFinishing()) {
            removeActionItem(confirmButton);
            removeActionItem(placeholderButton);
        }
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so back closes the screen only if the presenter does so.
        presenter.onBackPressed();
    }

    @Override
    public void setHideNotibarPref(String pref) {
        if (!isFinishing()) {
            hideNotibarSwitch.setPref(pref);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Superclass handling runs first, then the presenter receives the same request code,
        // result code and data.
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }
}
