/*
 * Shows the pictures of one folder in a grid and lets a presenter drive selection, loading and
 * completion. init wires the presenter, adapter and grid as the folder screen does, but also
 * passes the chosen folder. It also builds a "complete" action item whose taps go to
 * presenter.onCompleteClick. The presenter later shows or hides that item through
 * setCompleteVisibility. Work begins with onInit, either at once when storage read permission is
 * held or from the permission-granted callback.
 */
package com.ixravex.melvora.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.PictureFileAdapter;
import com.ixravex.melvora.activity.presenter.PictureFilePresenter;
import com.ixravex.melvora.activity.view.PictureFileView;
import com.ixravex.melvora.internal.rv.NpaGridLayoutManager;
import com.ixravex.melvora.internal.widget.ActionItem;
import com.ixravex.melvora.model.PictureDir;
import com.ixravex.melvora.util.PermissionUtil;

public class PictureFileActivity extends BaseActivity implements PictureFileView {

    public static final int REQUEST_CROP = 1;

    /**
     * Built once in init, so init must run before setCompleteVisibility is called or a null view
     * would be added.
     */
    private View complete;

    PictureFilePresenter presenter;

    PictureFileAdapter adapter;

    RecyclerView fileList;

    View loading;

    PictureDir dir;

    String cropMode;

    int selectCount;

    String dirPath;

    String filePath;

    boolean gifEnabled;

    void init() {
        presenter.setView(this);

        // Besides the shared options, the folder itself is handed over so the presenter knows
        // which pictures to list.
        presenter.setExtra(dir, cropMode, selectCount, dirPath, filePath, gifEnabled);

        presenter.setAdapter(adapter, adapter);
        adapter.setOnItemClickListener(presenter::onItemClick);

        fileList.setLayoutManager(new NpaGridLayoutManager(this, getResources().getInteger(R.integer.picture_file_grid_count)));
        fileList.setAdapter(adapter);

        // The item is created with the application context and stays off the action bar until the
        // presenter asks for it.
        complete = ActionItem.Text(getApplicationContext(), getString(R.string.complete));
        complete.setOnClickListener(v -> presenter.onCompleteClick());

        // If permission is still missing, onInit waits for onRequestPermissionGranted.
        if (PermissionUtil.checkAndRequestPermission(this, "android.permission.READ_EXTERNAL_STORAGE")) {
            presenter.onInit();
        }
    }

    @Override
    protected void onRequestPermissionGranted(int requestCode) {
        presenter.onInit();
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    void onCropResult(int resultCode, Intent data) {
        presenter.onCropResult(resultCode, data);
    }

    @Override
    public void setLoadingVisibility(int visibility) {
        loading.setVisibility(visibility);
    }

    @Override
    public void setCompleteVisibility(int visibility) {
        // Any value other than VISIBLE, including INVISIBLE, removes the item instead of hiding it
        // in place.
        if (visibility == View.VISIBLE) {
            addActionItem(complete);
        } else {
            removeActionItem(complete);
        }
    }

    @Override
    public void finishImmediately(Intent intent) {
        setResult(RESULT_OK, intent);
        finish();
        // Zero animations close the screen without a transition.
        overridePendingTransition(0, 0);
    }

}
