/*
 * Shows a grid of picture folders and leaves all selection logic to a presenter, acting only as
 * the view that toggles a loading indicator and closes with a result. init connects the presenter
 * to this view, passes the selection options, and gives it the adapter before the grid is
 * attached. Loading starts through presenter.onInit. It starts at once if storage read permission
 * is already held, or later from the permission-granted callback.
 */
package com.ixravex.melvora.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.PictureDirAdapter;
import com.ixravex.melvora.activity.presenter.PictureDirPresenter;
import com.ixravex.melvora.activity.view.PictureDirView;
import com.ixravex.melvora.internal.rv.NpaGridLayoutManager;
import com.ixravex.melvora.util.PermissionUtil;

public class PictureDirActivity extends BaseActivity implements PictureDirView {

    public static final int REQUEST_PICTURE = 1;

    PictureDirPresenter presenter;

    PictureDirAdapter adapter;

    RecyclerView dirList;

    View loading;

    int selectCount;

    String cropMode;

    String dirPath;

    String filePath;

    boolean gifEnabled;

    void init() {
        presenter.setView(this);

        presenter.setExtra(cropMode, selectCount, dirPath, filePath, gifEnabled);

        // The same adapter object is passed for both parameters the presenter asks for.
        presenter.setAdapter(adapter, adapter);
        adapter.setOnItemClickListener(presenter::onItemClick);

        dirList.setLayoutManager(new NpaGridLayoutManager(this, getResources().getInteger(R.integer.picture_dir_grid_count)));
        dirList.setAdapter(adapter);

        // If the permission is not yet held, onInit is not called here and is left to
        // onRequestPermissionGranted.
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
        // The presenter is released before the base class tears the activity down.
        presenter.onDestroy();
        super.onDestroy();
    }

    void onPictureResult(int resultCode, Intent data) {
        presenter.onPictureResult(resultCode, data);
    }

    @Override
    public void setLoadingVisibility(int visibility) {
        loading.setVisibility(visibility);
    }

    @Override
    public void finishImmediately(Intent intent) {
        setResult(RESULT_OK, intent);
        finish();
        // Passing 0 for both animations closes the screen without a transition.
        overridePendingTransition(0, 0);
    }

}
