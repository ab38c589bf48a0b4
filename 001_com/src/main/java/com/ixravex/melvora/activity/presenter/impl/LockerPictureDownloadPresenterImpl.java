/*
 * Shows a paged list of downloadable lock screen pictures and saves a chosen one into the
 * background folder. onInit fetches the first page, and onScroll fetches the next page when the
 * user nears the end of the list. Each request uses the stored idolId and memberId preferences and
 * the next page number. An empty or absent page sets isLoadingDone, which stops all further paging
 * and hides the footer.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.model.LockerPictureDownloadAdapterModel;
import com.ixravex.melvora.activity.adapter.view.LockerPictureDownloadAdapterView;
import com.ixravex.melvora.activity.model.LockerPictureDownloadModel;
import com.ixravex.melvora.activity.presenter.LockerPictureDownloadPresenter;
import com.ixravex.melvora.activity.view.LockerPictureDownloadView;
import com.ixravex.melvora.model.locker.LockerPictureDownload;
import com.ixravex.melvora.util.DateUtil;
import com.ixravex.melvora.util.FileUtil;

import java.io.File;

public class LockerPictureDownloadPresenterImpl extends BasePresenterImpl<LockerPictureDownloadView> implements LockerPictureDownloadPresenter {
    LockerPictureDownloadModel model;

    private LockerPictureDownloadAdapterView adapterView;
    private LockerPictureDownloadAdapterModel adapterModel;
    /**
     * Number of the last page requested. It is increased before each request and decreased again
     * on failure, so a retry asks for the same page.
     */
    private int page = 0;
    private boolean isLoading = false;
    /**
     * Once true, no more pages are ever requested for this presenter.
     */
    private boolean isLoadingDone = false;

    @Override
    public void setAdapter(LockerPictureDownloadAdapterView adapterView, LockerPictureDownloadAdapterModel adapterModel) {
        this.adapterView = adapterView;
        this.adapterModel = adapterModel;
    }

    @Override
    public void onInit() {
        view.setToolbarTitle(R.string.picture_download);
        loadPictureDownload();
    }

    @Override
    public void onScroll(int lastVisibleItemPosition, int itemCount) {
        if (isLoading || isLoadingDone) return;
        // Loads more when the last visible row is within three of the end. With 20 items, position
        // 18 gives 21 > 20 and starts a load, while position 17 gives 20 and does not.
        if (lastVisibleItemPosition + 3 > itemCount) loadPictureDownload();

    }

    @Override
    public void onSaveClick(LockerPictureDownload item) {
        String imageUrl = item.getImageUrl();
        // GIFs are detected from the URL ending, ignoring case, and get a "-gif" suffix on the
        // saved file name.
        boolean isGif = imageUrl.toLowerCase().endsWith(".gif");
        File file = new File(
                FileUtil.getBackgroundPath(),
                DateUtil.GETyyyyMMddHHmmss(0) + (isGif ? "-gif" : "")
        );
        addDisposable(model.download(imageUrl, file)
                .subscribe(
                        mFile -> {
                            view.toast(R.string.picture_download_saved_as_lockscreen);
                            view.setResult(Activity.RESULT_OK);
                        },
                        throwable -> {
                            onApiFail(throwable);
                            // Deletes any partly written file, so a failed download leaves nothing
                            // in the background folder.
                            Optional.ofNullable(file).filter(File::exists).ifPresent(File::delete);
                        }
                ));
    }

    @Override
    public void onMoveClick(LockerPictureDownload item) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUrl()));
        view.startActivity(intent);
    }

    private void loadPictureDownload() {
        if (isLoading || isLoadingDone) return;
        isLoading = true;
        // The full-screen spinner appears only for the first page; later pages rely on the list
        // footer.
        if (page == 0) view.setLoadingVisibility(View.VISIBLE);
        addDisposable(model.lockerPictures(prefUtil.getString("idolId"), prefUtil.getString("memberId"), ++page)
                .doAfterTerminate(() -> {
                    isLoading = false;
                    // Always hidden on finish, which has no effect for later pages because the
                    // spinner was never shown for them.
                    view.setLoadingVisibility(View.GONE);
                })
                .subscribe(
                        lockerPictureDownloads -> {
                            lockerPictureDownloads
                                    .executeIfPresent(list -> {
                                        if (list.size() == 0) {
                                            isLoadingDone = true;
                                            // Hides the footer once paging ends, so the list no
                                            // longer suggests that more items are coming.
                                            adapterModel.setFooterVisibility(View.INVISIBLE);
                                        }
                                        else {
                                            // New items are added after the existing ones, so
                                            // pages build up in request order.
                                            Stream.ofNullable(list).forEach(adapterModel::add);
                                            adapterModel.setFooterVisibility(View.VISIBLE);
                                        }
                                        adapterView.notifyDataSetChanged();
                                    })
                                    .executeIfAbsent(() -> {
                                        isLoadingDone = true;
                                        adapterModel.setFooterVisibility(View.INVISIBLE);
                                        adapterView.notifyDataSetChanged();
                                    });
                        },
                        throwable -> {
                            page--;
                            onApiFail(throwable);
                        }
                ));
    }
}
