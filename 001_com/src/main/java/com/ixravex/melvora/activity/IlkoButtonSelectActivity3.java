/*
 * Shows a grid of selectable buttons under a header toggle, with toolbar action items that change
 * as a presenter calls back through the view interface. initView attaches the activity to the
 * presenter and hands it the adapter, then checks storage permission with request code 1. When
 * that check passes, onRequestPermissionGranted builds the grid, the header, the item listener and
 * the five action views, shows only the add button, and calls presenter.init. Each view callback
 * does nothing once the activity is finishing. Back presses and activity results go to the
 * presenter.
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
import com.ixravex.melvora.util.PermissionHelper;
import com.ixravex.melvora.activity.adapter.ButtonSelectAdapter;
import com.ixravex.melvora.activity.adapter.ItemClickListener;
import com.ixravex.melvora.activity.presenter.ButtonSelectPresenter;
import com.ixravex.melvora.activity.view.ButtonSelectView;
import com.ixravex.melvora.internal.AlertDialogBuilder;
import com.ixravex.melvora.internal.rv.NpaGridLayoutManager;
import com.ixravex.melvora.internal.widget.ActionItemFactory;
import com.ixravex.melvora.view.ConfigOnOffBase;
import com.ixravex.melvora.view.ProgressView;

public class IlkoButtonSelectActivity3 extends BaseActivity implements ButtonSelectView {

    /**
     * These package-private fields are assigned by IlkoButtonSelectActivity3_: views when the
     * content view is set, and inflater, presenter and adapter before onCreate runs.
     */
    RecyclerView buttonList;

    LinearLayout emptyLayout;

    ImageView emptyIcon;

    ProgressView progressView;

    ButtonSelectPresenter presenter;

    ButtonSelectAdapter adapter;

    LayoutInflater inflater;

    private GridLayoutManager gridLayoutManager;
    /**
     * Null until onRequestPermissionGranted(1) inflates the header, so setPreference needs that
     * branch to have run first.
     */
    private ConfigOnOffBase prefToggle;

    /**
     * The five action views are created once in onRequestPermissionGranted, and the show and hide
     * methods add or remove these same instances.
     */
    private View addButton;
    private View deleteButton;
    private View selectAllButton;
    private View confirmButton;
    private View blankButton;

    void initView() {
        setToolbarTitle(getString(R.string.ilko_button_select));
        toolbarIcon.setVisibility(View.VISIBLE);
        presenter.attachView(this);
        presenter.setAdapter(adapter, adapter);

        // Request code 1 is used for the storage permission
        if (PermissionHelper.checkPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE", 1)) {
            // Setup runs here only when checkPermission returns true; otherwise the grid, header
            // toggle and action views stay unset until onRequestPermissionGranted(1) is called.
            onRequestPermissionGranted(1);
        }
    }

    @Override
    public void setProgressVisibility(int visibility) {
        // Presenter callbacks can arrive after the activity starts finishing, so every view method
        // here checks isFinishing before touching a view.
        if (!isFinishing()) {
            progressView.setVisibility(visibility);
        }
    }

    @Override
    public void setPreference(String preference) {
        if (!isFinishing()) {
            prefToggle.setPref(preference);
        }
    }

    @Override
    public void showDeleteDialog() {
        if (!isFinishing()) {
            // Only the confirm button reaches presenter.deleteSelected; cancel passes no listener,
            // so it sends nothing to the presenter.
            new AlertDialogBuilder(this).message(R.string.ilko_button_select_delete_dialog_message)
                    .positiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            presenter.deleteSelected();
                        }
                    }).negativeButton(getString(R.string.cancel), null).show();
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
        if (!isFinishing()) {
            addActionItem(deleteButton);
        }
    }

    @Override
    public void loadEmptyIcon(int iconRes) {
        if (!isFinishing()) {
            i_2.b(getApplicationContext())
                    .i()
                    .a(iconRes)
                    .a(emptyIcon);
        }
    }

    @Override
    public void showConfirmButtons() {
        if (!isFinishing()) {
            // blankButton goes in just before confirmButton, and hideConfirmButtons removes both,
            // so the two are added and removed as a pair.
            addActionItem(blankButton);
            addActionItem(confirmButton);
        }
    }

    @Override
    protected void onRequestPermissionGranted(int requestCode) {
        switch (requestCode) {
            case 1:
                // The span count comes from a resource. If it is 4, the header at position 0 gets
                // span 4 and fills a row, and each later item gets span 1, so items sit four to a
                // row below it.
                gridLayoutManager = new NpaGridLayoutManager(this, getResources().getInteger(R.integer.button_select_grid_count));
                // The header at position 0 spans the whole row
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // getSpanCount is read on each call, so the header always spans the layout
                        // manager's current count.
                        return position == 0 ? gridLayoutManager.getSpanCount() : 1;
                    }
                });
                buttonList.setLayoutManager(gridLayoutManager);
                // Passing buttonList with attachToRoot false gives the header RecyclerView layout
                // params while leaving it to the adapter to add the view.
                View header = inflater.inflate(R.layout.ilko_button_select_header, buttonList, false);
                // The header's toggle becomes the target of setPreference.
                prefToggle = (ConfigOnOffBase) header.findViewById(R.id.hideButton);
                adapter.setHeaderView(header);
                adapter.setOnItemClickListener(new ItemClickListener<ButtonSelectAdapter.ButtonItem>() {
                    @Override
                    public void onItemClick(ButtonSelectAdapter.ButtonItem item) {
                        presenter.onItemClick(item);
                    }
                });
                // The adapter is attached only after its header and click listener are set, so the
                // first bind already has both.
                buttonList.setAdapter(adapter);


                addButton = ActionItemFactory.createIcon(getApplicationContext(), R.drawable.icon_nav_add, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.onAddClick();
                    }
                });

                deleteButton = ActionItemFactory.createIcon(getApplicationContext(), R.drawable.icon_nav_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.onDeleteClick();
                    }
                });

                selectAllButton = ActionItemFactory.createText(getApplicationContext(), getString(R.string.button_select_select_all), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.onSelectAllClick();
                    }
                });

                confirmButton = ActionItemFactory.createText(getApplicationContext(), getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.onConfirmClick();
                    }
                });

                // blankButton is the only action view built without a click listener.
                blankButton = ActionItemFactory.createBlank(getApplicationContext());

                // Only the add button shows at first; the presenter later calls the show and hide
                // methods to swap the other actions in and out.
                addActionItem(addButton);
                // presenter.init runs last because its callbacks may reach prefToggle and the
                // action views, which exist only after the lines above.
                presenter.init();
                break;
        }
    }

    @Override
    public void hideConfirmButtons() {
        if (!isFinishing()) {
            removeActionItem(confirmButton);
            removeActionItem(blankButton);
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
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is passed to the presenter after the base class
        // handles it.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so leaving the screen on back is up to the presenter.
        presenter.onBackPressed();
    }
}
