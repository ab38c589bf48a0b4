/*
 * Shows the videos of one directory as a grid and hands item clicks, loading state and the
 * complete action to a presenter. init wires the presenter to this view, passes it the directory
 * and selection count extras, and gives it the adapter before anything loads. presenter.onInit
 * then starts the work, either at once when storage read access is already held or later from the
 * grant callback.
 */
package com.ixravex.melvora.activity;

import android.Manifest;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Optional;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.VideoFileAdapter;
import com.ixravex.melvora.activity.presenter.VideoFilePresenter;
import com.ixravex.melvora.activity.view.VideoFileView;
import com.ixravex.melvora.internal.rv.NpaGridLayoutManager;
import com.ixravex.melvora.internal.widget.ActionItem;
import com.ixravex.melvora.model.VideoDir;
import com.ixravex.melvora.util.PermissionUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_files)
public class VideoFileActivity extends BaseActivity implements VideoFileView {

    @Extra
    VideoDir dir;
    @Extra
    int selectCount;

    @Bean
    VideoFilePresenter presenter;
    @Bean
    VideoFileAdapter adapter;

    @ViewById
    RecyclerView fileList;

    @ViewById
    View loading;

    @AfterViews
    void init() {
        presenter.setView(this);
        // The presenter needs the view, the extras and the adapter before onInit, so these calls
        // come first.
        presenter.setExtra(dir, selectCount);
        // The same adapter is passed for both parameters.
        presenter.setAdapter(adapter, adapter);

        adapter.setOnItemClickListener(presenter::onItemClick);

        // The column count comes from an integer resource, so it can differ between resource
        // configurations.
        fileList.setLayoutManager(new NpaGridLayoutManager(this, getResources().getInteger(R.integer.video_file_grid_count)));
        fileList.setAdapter(adapter);

        // When the check returns false, onInit is not called here and waits for
        // onRequestPermissionGranted, so the grid stays empty until access is granted.
        if (PermissionUtil.checkAndRequestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            presenter.onInit();
        }
    }

    @Override
    protected void onRequestPermissionGranted(int requestCode) {
        presenter.onInit();
    }

    @Override
    public void onDestroy() {
        // The presenter is told first, while the activity and its views still exist.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void setLoadingVisibility(int visibility) {
        loading.setVisibility(visibility);
    }

    /**
     * Created on the first setCompleteVisibility call and reused after that, so removeActionItem
     * gets the same instance that addActionItem added.
     */
    private View complete;

    @Override
    public void setCompleteVisibility(int visibility) {
        Optional.ofNullable(complete).executeIfAbsent(() ->
                complete = ActionItem.Text(getApplicationContext(), getString(R.string.complete), view -> presenter.onCompleteClick()));

        if (visibility == View.VISIBLE) {
            addActionItem(complete);
        } else {
            removeActionItem(complete);
        }
    }
}
