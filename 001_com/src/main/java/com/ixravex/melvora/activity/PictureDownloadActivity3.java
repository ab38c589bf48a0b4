/*
 * Shows picture downloads in a two-column grid and sends user actions to a presenter. setup gives
 * the presenter the layout manager and the adapter, forwards every scroll event to it, and
 * connects two click paths on the adapter: download and show picture. The load starts only after
 * all of this is in place. The presenter reports progress back through setProgressVisibility and
 * is released when the activity is destroyed.
 */
package com.ixravex.melvora.activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.ItemClickListener;
import com.ixravex.melvora.activity.adapter.PictureDownloadAdapter;
import com.ixravex.melvora.activity.presenter.PictureDownloadPresenter;
import com.ixravex.melvora.activity.view.PictureDownloadView;
import com.ixravex.melvora.internal.rv.NpaGridLayoutManager;
import com.ixravex.melvora.model.PictureDownload;
import com.ixravex.melvora.util.PermissionHelper;
import com.ixravex.melvora.view.ProgressView;

public class PictureDownloadActivity3 extends BaseActivity implements PictureDownloadView {
    RecyclerView recyclerView;
    ProgressView progressBar;
    PictureDownloadPresenter presenter;
    PictureDownloadAdapter adapter;

    /**
     * Expects recyclerView, progressBar, presenter, adapter and toolbarIcon to be set already;
     * otherwise the first access throws a NullPointerException.
     */
    void setup() {
        toolbarIcon.setVisibility(android.view.View.VISIBLE);
        setToolbarTitle(getString(R.string.picture_download));
        // Example with span count 2: an item of view type 0 or 2 takes both cells of its row, and
        // any other type takes 1 cell, so two of them share a row.
        final GridLayoutManager layoutManager = new NpaGridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // view types 0 and 2 take the whole row
                switch (adapter.getItemViewType(position)) {
                    case 0:
                    case 2:
                        return layoutManager.getSpanCount();
                    default:
                        return 1;
                }
            }
        });

        presenter.init(this, layoutManager);
        // The same adapter object fills both of the presenter's adapter parameters.
        presenter.setAdapter(adapter, adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                presenter.onScrolled();
            }
        });

        adapter.setOnDownloadClickListener(new ItemClickListener<PictureDownload>() {
            @Override
            public void onItemClick(PictureDownload p) {
                // When the write-storage check fails, nothing is downloaded for this click.
                if (PermissionHelper.checkPermission(PictureDownloadActivity3.this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    presenter.download(p);
                }
            }
        });

        adapter.setOnItemClickListener(new ItemClickListener<PictureDownload>() {
            @Override
            public void onItemClick(PictureDownload p) {
                presenter.showPicture(p);
            }
        });

        // Called last, so any data the presenter delivers finds the adapter and listeners already
        // in place.
        presenter.load();
    }

    @Override
    public void setProgressVisibility(int visibility) {
        // Skips the update while the activity is finishing, so a late presenter callback does not
        // touch a closing screen.
        if (!isFinishing()) {
            progressBar.setVisibility(visibility);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the presenter after the parent's teardown has run.
        presenter.release();
    }
}
