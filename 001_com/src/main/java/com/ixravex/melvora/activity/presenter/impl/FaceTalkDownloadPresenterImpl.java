/*
 * Drives a paged list of face talk downloads for one member. onInit checks the member id and
 * requests the first page, onScroll asks for further pages as the user nears the end, and each
 * page is appended to the adapter model. page, isLoading and isLoadingDone are shared by
 * loadVideos and onScroll, so only one request runs at a time and paging stops after a short or
 * empty page. Item clicks either save the video through the model and report the download, or
 * toggle its GIF playback and refresh that row.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.annimon.stream.IntPair;
import com.annimon.stream.Stream;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.model.FaceTalkDownloadAdapterModel;
import com.ixravex.melvora.activity.adapter.view.FaceTalkDownloadAdapterView;
import com.ixravex.melvora.activity.model.FaceTalkDownloadModel;
import com.ixravex.melvora.activity.presenter.FaceTalkDownloadPresenter;
import com.ixravex.melvora.activity.view.FaceTalkDownloadView;
import com.ixravex.melvora.model.facetalk.FaceTalkDownload;

import org.androidannotations.annotations.Bean;

import java.util.List;

public class FaceTalkDownloadPresenterImpl extends BasePresenterImpl<FaceTalkDownloadView> implements FaceTalkDownloadPresenter {

    @Bean
    FaceTalkDownloadModel model;

    private String memberId;

    private FaceTalkDownloadAdapterView adapterView;
    private FaceTalkDownloadAdapterModel adapterModel;

    /**
     * Number of the last page requested; 0 means nothing has been requested yet, so the first
     * request asks for page 1.
     */
    private int page = 0;
    private boolean isLoading = false;
    private boolean isLoadingDone = false;

    @Override
    public void setExtra(String memberId) {
        this.memberId = memberId;
    }

    @Override
    public void setAdapter(FaceTalkDownloadAdapterView adapterView, FaceTalkDownloadAdapterModel adapterModel) {
        this.adapterView = adapterView;
        this.adapterModel = adapterModel;
    }

    @Override
    public void onInit() {
        if(TextUtils.isEmpty(memberId)) {
            view.finish();
            return;
        }

        view.setToolbarTitle(R.string.facetalk_download_act_title);
        loadVideos();
    }

    @Override
    public void onScroll(int lastVisibleItemPosition, int totalItemCount) {
        // Loads more when the last visible position is within three of the item count: position 18
        // of 20 gives 21 > 20 and loads, while position 17 gives 20 and does not.
        if(!isLoading && !isLoadingDone && lastVisibleItemPosition + 3 > totalItemCount) {
            loadVideos();
        }
    }

    @Override
    public void onSaveClick(FaceTalkDownload item) {
        // The save and the download callback start independently; the callback's outcome is
        // ignored.
        save(item);
        callbackDownload(item);
    }

    @Override
    public void onPlayClick(FaceTalkDownload item) {
        item.setPlayGif(!item.isPlayGif());

        // The changed row's adapter position is its list index plus one, so index 2 refreshes
        // position 3; if the id is not found, the whole list is refreshed.
        Stream.ofNullable(adapterModel.getItems())
            .map(FaceTalkDownload::getId)
            .indexed()
            .filter(pair -> pair.getSecond().equals(item.getId()))
            .findFirst()
            .map(IntPair::getFirst)
            .map(index -> index + 1)
            .ifPresentOrElse(adapterView::notifyItemChanged, adapterView::notifyDataSetChanged);
    }

    private void loadVideos() {
        if(isLoading || isLoadingDone) {
            return;
        }

        // The full-screen loading indicator is shown only for the first page; later pages rely on
        // the footer.
        if(page == 0) {
            view.setLoadingVisibility(View.VISIBLE);
        }

        isLoading = true;

        // page is incremented before the request; the error handler decrements it again, so the
        // next attempt asks for the same page.
        addDisposable(model.videos(memberId, ++page)
            .doAfterTerminate(() -> {
                isLoading = false;
                view.setLoadingVisibility(View.GONE);
            })
            .subscribe(result -> result
                .executeIfPresent(response -> {
                    List<FaceTalkDownload> items = response.getList();
                    Stream.ofNullable(items).forEach(adapterModel::add);

                    // A page with fewer items than the response's count ends paging. For example,
                    // a count of 20 with 12 items hides the footer and stops further loads.
                    if(items == null || items.size() < response.getCount()) {
                        isLoadingDone = true;
                        adapterModel.setFooterVisibility(View.INVISIBLE);
                    } else {
                        adapterModel.setFooterVisibility(View.VISIBLE);
                    }

                    adapterView.notifyDataSetChanged();
                })
                .executeIfAbsent(() -> {
                    isLoadingDone = true;
                    adapterModel.setFooterVisibility(View.INVISIBLE);
                    adapterView.notifyDataSetChanged();
                }),
                throwable -> {
                    page--;
                    onApiFail(throwable);
                }
            ));
    }

    private void save(FaceTalkDownload item) {
        addDisposable(model.save(memberId, item).subscribe(
            () -> {
                view.toast(R.string.facetalk_download_act_saved);
                view.setResult(Activity.RESULT_OK);
            },
            e -> view.toast(R.string.retry_later)
        ));
    }

    private void callbackDownload(FaceTalkDownload item) {
        addDisposable(model.callback(item.getId()).subscribe());
    }

}
