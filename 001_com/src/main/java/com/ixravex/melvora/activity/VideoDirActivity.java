/*
 * Shows a grid backed by VideoDirAdapter and passes selectCount to VideoDirPresenter, which also
 * gets item clicks. Loading starts only once external storage read access is held, either directly
 * in init or later in onRequestPermissionGranted. REQUEST_VIDEO results go to the presenter, which
 * can close the screen with a result through finishImmediately.
 */
package com.ixravex.melvora.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.VideoDirAdapter;
import com.ixravex.melvora.activity.presenter.VideoDirPresenter;
import com.ixravex.melvora.activity.view.VideoDirView;
import com.ixravex.melvora.internal.rv.NpaGridLayoutManager;
import com.ixravex.melvora.util.PermissionUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

/** {@link R.layout#activity_video_dir} */
@EActivity(R.layout.activity_video_dir)
public class VideoDirActivity extends BaseActivity implements VideoDirView {

  public static final int REQUEST_VIDEO = 433;

  @Extra
  int selectCount;

  @ViewById
  RecyclerView dirList;

  @ViewById
  View loading;

  @Bean
  VideoDirAdapter adapter;

  @Bean
  VideoDirPresenter presenter;

  @AfterViews
  void init() {
    presenter.setView(this);
    presenter.setExtra(selectCount);
    presenter.setAdapter(adapter, adapter);

    adapter.setOnItemClickListener(presenter::onItemClick);

    // The column count comes from an integer resource, so it can differ by screen configuration.
    dirList.setLayoutManager(new NpaGridLayoutManager(this, getResources().getInteger(R.integer.video_dir_grid_count)));
    dirList.setAdapter(adapter);

    // When this returns false, loading waits for onRequestPermissionGranted.
    if (PermissionUtil.checkAndRequestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
      presenter.onInit();
    }
  }

  /**
   * Any granted request code starts loading; this is the path that runs onInit when init skipped
   * it.
   */
  @Override
  protected void onRequestPermissionGranted(int requestCode) {
    presenter.onInit();
  }

  @Override
  public void onDestroy() {
    presenter.onDestroy();

    super.onDestroy();
  }

  @OnActivityResult(REQUEST_VIDEO)
  void onVideoResult(int resultCode, Intent data) {
    presenter.onVideoResult(resultCode, data);
  }

  @Override
  public void setLoadingVisibility(int visibility) {
    loading.setVisibility(visibility);
  }

  /**
   * Returns RESULT_OK with data, and the zero transition animations close the screen with no exit
   * animation.
   */
  @Override
  public void finishImmediately(Intent data) {
    setResult(RESULT_OK, data);
    finish();
    overridePendingTransition(0, 0);
  }
}
