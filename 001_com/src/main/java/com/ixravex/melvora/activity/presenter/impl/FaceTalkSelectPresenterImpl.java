/*
 * Manages a member's face talk videos in two modes. In mode 0 a click toggles whether a video is
 * selected, and in mode 1 a click marks it for deletion before a confirmed delete. The videos
 * arrive from the model as Realm results; their change listener returns to mode 0 whenever rows
 * are inserted or deleted. selectCount and deleteCount track the flags on the items and feed the
 * toolbar title as "(count/size)", and setMode recomputes them and rebuilds the toolbar actions.
 * Until a preference flag is set, onInit sends the user to the description screen instead.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.app.Activity;
import android.text.TextUtils;

import com.annimon.stream.IntPair;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.FaceTalkDescriptionActivity_;
import com.ixravex.melvora.activity.FaceTalkDownloadActivity_;
import com.ixravex.melvora.activity.VideoDirActivity_;
import com.ixravex.melvora.activity.adapter.model.FaceTalkSelectAdapterModel;
import com.ixravex.melvora.activity.adapter.view.FaceTalkSelectAdapterView;
import com.ixravex.melvora.activity.model.FaceTalkSelectModel;
import com.ixravex.melvora.activity.presenter.FaceTalkSelectPresenter;
import com.ixravex.melvora.activity.view.FaceTalkSelectView;
import com.ixravex.melvora.model.facetalk.FaceTalk;
import com.ixravex.melvora.util.LogUtil;

import io.realm.RealmResults;

import org.androidannotations.annotations.Bean;

import java.util.Arrays;
import java.util.List;

public class FaceTalkSelectPresenterImpl extends BasePresenterImpl<FaceTalkSelectView> implements FaceTalkSelectPresenter {

    @Bean
    FaceTalkSelectModel model;

    private String memberId;
    private FaceTalkSelectAdapterView adapterView;
    private FaceTalkSelectAdapterModel adapterModel;

    /**
     * Number of selected items. It is recomputed from the items on entering mode 0 and changed by
     * one on each toggle.
     */
    private int selectCount = 0;
    /**
     * Number of items marked for deletion. It is reset to 0 on entering mode 1 and set to the full
     * size or 0 by select-all.
     */
    private int deleteCount = 0;

    private boolean isLoading = false;
    private boolean isDeleting = false;

    @Override
    public void onInit() {
        if(TextUtils.isEmpty(memberId)) {
            view.finish();
            return;
        }

        // Shows the face talk description until it has been completed.
        if(!prefUtil.getBoolean("completeFacetalkDescription")) {
            view.startActivity(FaceTalkDescriptionActivity_.intent(app).memberId(memberId).get());
            view.finish();
            return;
        }

        view.setToolbarTitle(R.string.facetalk_select_act_title);
        // Custom-idol layout is enabled for this one member id only. It also changes the position
        // offset used in onItemClick.
        adapterModel.setCustomIdol("2a42b3e2848647dea4274ab20bff1559".equals(memberId));

        loadVideos();
    }

    @Override
    public void setExtra(String memberId) {
        this.memberId = memberId;
    }

    @Override
    public void setAdapter(FaceTalkSelectAdapterView adapterView, FaceTalkSelectAdapterModel adapterModel) {
        this.adapterView = adapterView;
        this.adapterModel = adapterModel;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The Realm change listener is removed only when the items are RealmResults, so it cannot
        // fire after the screen is destroyed.
        Optional.ofNullable(adapterModel.getItems())
            .select(RealmResults.class)
            .ifPresent(RealmResults::removeAllChangeListeners);
        model.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back in delete mode returns to selection mode. Only in selection mode does it close the
        // screen.
        switch (adapterModel.getMode()) {
            case 1:
                setMode(0);
                break;

            case 0:
                view.finish();
                break;

            default:
                break;
        }

    }

    @Override
    public void onItemClick(FaceTalk item) {
        if(isLoading || isDeleting) {
            return;
        }

        switch (adapterModel.getMode()) {
            case 0:
                addDisposable(model.toggleSelected(item)
                    .subscribe(
                        () -> {
                            if(item.isSelected()) {
                                selectCount++;
                            } else {
                                selectCount--;
                            }

                            view.setResult(Activity.RESULT_OK);
                        },
                        LogUtil::print
                    ));
                break;

            case 1:
                addDisposable(model.toggleDelete(item)
                    .subscribe(
                        () -> {
                            // The local copy holds the count before this toggle. The confirm
                            // action is added when the count goes from 0 to 1 and removed when it
                            // goes from 1 to 0, so it appears with the first mark and goes with
                            // the last.
                            int deleteCount = this.deleteCount;

                            if(item.isDelete()) {
                                this.deleteCount++;
                            } else {
                                this.deleteCount--;
                            }

                            if(deleteCount == 0 && this.deleteCount == 1) {
                                view.addConfirmAction();
                            } else if(deleteCount == 1 && this.deleteCount == 0) {
                                view.removeConfirmAction();
                            }
                        },
                        LogUtil::e
                    ));
                break;

            default: break;
        }

        setToolbarTitle();

        Stream.ofNullable(adapterModel.getItems())
            .findIndexed((i, v) -> v.equals(item))
            .map(IntPair::getFirst)
            .map(index -> index + 1 + (adapterModel.isCustomIdol() ? 0 : 1))
            .ifPresentOrElse(adapterView::notifyItemChanged, adapterView::notifyDataSetChanged);
    }

    @Override
    public void onDownloadClick() {
        view.startActivity(FaceTalkDownloadActivity_.intent(app).memberId(memberId).get());
    }

    @Override
    public void onAddClick() {
        if(isLoading || isDeleting) {
            return;
        }

        // Opens the video picker with a selection count of 10 under request code 303.
        view.startActivityForResult(VideoDirActivity_.intent(app).selectCount(10).get(), 303);
    }

    @Override
    public void onDeleteClick() {
        if(isLoading || isDeleting) {
            return;
        }

        setMode(1);
    }

    @Override
    public void onSelectAllClick() {
        if(isLoading || isDeleting) {
            return;
        }

        // True when any item is still unmarked, so select-all marks every item. If every item is
        // already marked, the same click clears them all.
        boolean isDeleteAll = Stream.ofNullable(adapterModel.getItems()).filterNot(FaceTalk::isDelete).findFirst().isPresent();

        addDisposable(model.setDeleteAll(adapterModel.getItems(), isDeleteAll)
            .subscribe(
                () -> {
                    int preCount = deleteCount;
                    // The count becomes the full size or 0. The confirm action is added only if
                    // nothing was marked before, since otherwise it already exists.
                    deleteCount = isDeleteAll ? adapterModel.getItemSize() : 0;
                    if(isDeleteAll) {
                        if(preCount == 0) view.addConfirmAction();
                    } else {
                        view.removeConfirmAction();
                    }

                    setToolbarTitle();
                },
                LogUtil::print
            ));
    }

    @Override
    public void onConfirmClick() {
        if(isLoading || isDeleting) {
            return;
        }

        view.showDeleteDialog();
    }

    @Override
    public void onDeleteDialogConfirmClick() {
        if(isLoading || isDeleting) {
            return;
        }

        deleteVideos();
    }

    @Override
    public void onVideoResult(int resultCode, List<String> dirs) {
        // Any result other than RESULT_OK is ignored.
        if(resultCode != Activity.RESULT_OK) {
            return;
        }

        view.setResult(Activity.RESULT_OK);

        // Success needs no handling here; a failure shows a retry toast.
        addDisposable(model.insert(memberId, dirs).subscribe(
            () -> {},
            e -> view.toast(R.string.retry_later)
        ));
    }

    private void setMode(int mode) {
        adapterModel.setMode(mode);
        adapterView.notifyDataSetChanged();
        // The toolbar actions are cleared before the mode's own actions are added, so switching
        // modes never leaves both sets.
        view.clearActionItem();

        switch (mode) {
            case 0:
                // Selection count is rebuilt from the item flags, because it is not updated while
                // in delete mode.
                selectCount = (int) Stream.ofNullable(adapterModel.getItems())
                    .filter(FaceTalk::isSelected)
                    .count();

                view.addAddAction();

                // The delete action is offered only when there is at least one video.
                if(adapterModel.getItemSize() > 0) {
                    view.addDeleteAction();
                }
                break;

            case 1:
                // The count is zeroed and every mark cleared. The select-all action is added only
                // after the clearing completes.
                deleteCount = 0;

                // Clears every delete mark when entering delete mode.
                addDisposable(model.setDeleteAll(adapterModel.getItems(), false)
                    .subscribe(
                        view::addSelectAllAction,
                        e -> view.toast(R.string.retry_later)
                    ));
                break;

            default: break;
        }

        setToolbarTitle();
    }

    private void setToolbarTitle() {
        // With items, the title carries the mode's count and size: 3 selected of 8 gives "title
        // (3/8)". With a size of 0 or an unknown mode the mapping is empty, so the plain title is
        // used.
        Optional.ofNullable(adapterModel.getItemSize())
            .filter(size -> size > 0)
            .map(size -> {
                switch (adapterModel.getMode()) {
                    case 0:
                        return String.format(app.getString(R.string.facetalk_select_act_title) + " (%d/%d)", selectCount, size);

                    case 1:
                        return String.format(app.getString(R.string.facetalk_select_act_title_delete)+ " (%d/%d)", deleteCount, size);

                   default:
                       return null;
                }
            })
            .executeIfPresent(view::setToolbarTitle)
            .executeIfAbsent(() -> view.setToolbarTitle(R.string.facetalk_select_act_title));
    }

    private void loadVideos() {
        addDisposable(model.videos(memberId).subscribe(
            videos -> {
                // If the items are already Realm results, a later emission is ignored so no second
                // change listener is attached.
                if(adapterModel.getItems() instanceof RealmResults) {
                    return;
                }

                // The listener reacts only to changesets with insertions or deletions.
                // Modifications such as flag toggles, and the null changeset, do not reset the
                // mode.
                videos.addChangeListener((items, changeSet) -> Stream.ofNullable(changeSet)
                    .flatMap(set -> Stream.ofNullable(Arrays.asList(set.getInsertions(), set.getDeletions())))
                    .filter(indexes -> indexes.length > 0)
                    .findFirst()
                    .ifPresent(s -> {
                        setMode(0);
                        adapterView.notifyDataSetChanged();
                    }));

                adapterModel.setItems(videos);
                adapterView.notifyDataSetChanged();
                setMode(0);
            },
            e -> view.toast(R.string.retry_later)
        ));
    }

    private void deleteVideos() {
        // Only items marked for deletion are passed to the model; on success the screen returns to
        // selection mode.
        addDisposable(model.delete(Stream.ofNullable(adapterModel.getItems()).filter(FaceTalk::isDelete).toList())
            .subscribe(
                () -> {
                    view.setResult(Activity.RESULT_OK);
                    setMode(0);
                },
                e -> view.toast(R.string.retry_later)
            ));
    }

}
