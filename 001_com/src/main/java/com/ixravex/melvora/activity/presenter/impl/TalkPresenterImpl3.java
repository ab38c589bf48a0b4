/*
 * Puts the older talk screen on top of TalkPresenterImpl. init hands that presenter a ViewBridge,
 * setAdapter shares the same adapter pair with it, and start passes the member id, tutorial flag
 * and instructions before calling its onInit. After that, most screen events are forwarded one to
 * one to the matching TalkPresenterImpl handler, while image clicks and the tutorial back press
 * are handled here. The calls must come in the order init, setAdapter, start, because the bridge
 * reads view and adapterModel and refresh reads adapterView.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Optional;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.model.TalkAdapterModel;
import com.ixravex.melvora.activity.adapter.view.TalkAdapterView;
import com.ixravex.melvora.activity.presenter.TalkPresenter3;
import com.ixravex.melvora.activity.view.ForwardingBaseView;
import com.ixravex.melvora.activity.view.TalkView;
import com.ixravex.melvora.activity.view.TalkView3;
import com.ixravex.melvora.model.Media;
import com.ixravex.melvora.model.talk.TalkImage;
import com.ixravex.melvora.model.talk.TalkMessage;
import com.ixravex.melvora.model.talk.TalkRoom;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the older talk screen (TalkActivity3). The talk itself (room, messages, sending,
 * orders, menus) is run by the current TalkPresenterImpl, which reaches the older view through
 * ViewBridge.
 */
@EBean
public class TalkPresenterImpl3 implements TalkPresenter3 {

    /**
     * Assigned by TalkPresenterImpl3_ in init_ from TalkPresenterImpl_.getInstance_; nothing in
     * this class assigns it.
     */
    @Bean
    TalkPresenterImpl talk;

    private TalkView3 view;
    private TalkAdapterView adapterView;
    private TalkAdapterModel adapterModel;
    /**
     * Supplied by the screen and read only in onScrolled, to find the last fully visible row.
     */
    private LinearLayoutManager layoutManager;

    private String memberId;
    private boolean isTutorial;
    private List<TalkMessage> instructions;

    @Override
    public void init(TalkView3 view, String memberId, boolean isTutorial, List<TalkMessage> instructions, LinearLayoutManager layoutManager) {
        this.view = view;
        this.memberId = memberId;
        this.isTutorial = isTutorial;
        // The tutorial adds a greeting in front, so the list must accept add(0, ...).
        this.instructions = instructions == null ? null : new ArrayList<>(instructions);
        this.layoutManager = layoutManager;
        // view must already be set at this point, because ViewBridge passes it to
        // ForwardingBaseView in its constructor; every init call installs a new bridge.
        talk.setView(new ViewBridge());
    }

    @Override
    public void setAdapter(TalkAdapterView adapterView, TalkAdapterModel adapterModel) {
        this.adapterView = adapterView;
        this.adapterModel = adapterModel;
        talk.setAdapter(adapterView, adapterModel);
    }

    @Override
    public void start() {
        // The extras are set before onInit so that they are in place when it runs.
        talk.setExtra(memberId, isTutorial, instructions);
        talk.onInit();
    }

    @Override
    public void refresh() {
        // Redraws every row rather than a range, then scrolls to the newest message.
        adapterView.notifyDataSetChanged();
        view.scrollToLatest();
    }

    @Override
    public void destroy() {
        talk.onDestroy();
    }

    @Override
    public void onScrollStateChanged(int newState) {
        // Only the start of a drag hides the keyboard; the settling and idle states do nothing.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            view.hideKeyboard();
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        // findLastCompletelyVisibleItemPosition gives RecyclerView.NO_POSITION when no row is
        // fully visible, and that value is passed on unchanged.
        talk.onScrolled(layoutManager.findLastCompletelyVisibleItemPosition(), dy);
    }

    @Override
    public void onMessageClick(TalkMessage message) {
        talk.onItemClick(message);
    }

    @Override
    public void onMessageLongClick(TalkMessage message) {
        talk.onItemLongClick(message);
    }

    @Override
    public void onProfileClick(TalkMessage message) {
        // The tapped message is not passed on, only the fact of the tap.
        talk.onIconClick();
    }

    /**
     * Each map step stops at a null, so a message with no image, no real media or no path opens
     * nothing.
     */
    @Override
    public void onImageClick(TalkMessage message) {
        // The older screen shows the full picture in its viewer.
        Optional.ofNullable(message.getImage())
                .map(TalkImage::getReal)
                .map(Media::getPath)
                .ifPresent(view::showImageViewer);
    }

    @Override
    public void onRetryClick(TalkMessage message) {
        talk.onStatusClick(message);
    }

    @Override
    public void onCommentMenuSelected(TalkMessage message, int position) {
        talk.onComMessageDialogItemClick(message, position);
    }

    @Override
    public void onMyMessageMenuSelected(TalkMessage message, int position) {
        talk.onMyMessageDialogItemClick(message, position);
    }

    @Override
    public void onChoiceSelected(int position) {
        talk.onOrderDialogItemClick(position);
    }

    @Override
    public void sendMessage(String message) {
        talk.onSendClick(message);
    }

    @Override
    public void onActionButtonClick() {
        talk.onConfigClick();
    }

    @Override
    public void onAttachClick() {
        talk.onOrderClick();
    }

    // The talk service's SEND_START, SEND_FINISH, ADD_START, ADD_FINISH and transaction
    // broadcasts: the room's messages changed, so the list is drawn again.
    @Override
    public void onPhotoClick() {
        refresh();
    }

    @Override
    public void onCameraClick() {
        refresh();
    }

    @Override
    public void onGiftClick() {
        refresh();
    }

    @Override
    public void onVoiceClick() {
        refresh();
    }

    @Override
    public void onMoreClick() {
        refresh();
    }

    @Override
    public void onShareClick() {
        refresh();
    }

    @Override
    public void onError(Throwable e) {
        // Every error goes to the talk presenter's onApiFail, whatever its source.
        talk.onApiFail(e);
    }

    @Override
    public void onBackPressed() {
        // During the tutorial the user is asked first; otherwise the talk closes with its ad.
        if (isTutorial) {
            // Returning here means the talk presenter never sees a back press during the tutorial.
            view.showFinishDialog();
            return;
        }
        talk.onBackPressed();
    }

    @Override
    public void onKeyboardShown() {
        talk.onKeyboardShown();
    }

    @Override
    public void onKeyboardHidden() {
    }

    @Override
    public void finishTalk() {
        // Closes the screen directly, without the interstitial that finishWithAd shows.
        view.finish();
    }

    /**
     * The current talk view's calls in the older screen's terms. The older screen has no status
     * bar, toolbar background or bottom bar colours and no "new" badge, so those calls change
     * nothing.
     */
    private class ViewBridge extends ForwardingBaseView implements TalkView {

        /**
         * The outer view is captured for the forwarding base as it is now, while the methods below
         * read the outer field each time they run.
         */
        ViewBridge() {
            super(view);
        }

        @Override
        public void setBackgroundImage(String imageUrl) {
            // An empty or null URL keeps whatever background is already showing.
            if (!TextUtils.isEmpty(imageUrl)) {
                view.loadBackground(imageUrl);
            }
        }

        @Override
        public void setBackgroundColor(int color) {
            view.setWallpaperColor(color);
        }

        @Override
        public void setStatusBarColor(int color) {
        }

        @Override
        public void setSendIcon(int resource) {
            // The send icon resource is shown through the older screen's thumbnail slot.
            view.showThumbnail(resource);
        }

        @Override
        public void setMessageEditText(CharSequence text) {
            view.setInputText(text);
        }

        @Override
        public void setToolbarBackgroundColor(int color) {
        }

        @Override
        public void setToolbarBottomBarColor(int color) {
        }

        @Override
        public void setOrderVisibility(int visibility) {
            // Only VISIBLE has an effect, showing the order icon in the photo slot; GONE or
            // INVISIBLE leave the slot as it is.
            if (visibility == View.VISIBLE) {
                view.showPhoto(R.drawable.ic_talk_order, 0);
            }
        }

        @Override
        public void setActionNewVisibility(int visibility) {
        }

        @Override
        public void scrollToBottom() {
            view.scrollToLatest();
        }

        @Override
        public void addConfigIcon(int resource) {
            view.showActionButton(resource);
        }

        @Override
        public void showMyMessageDialog(TalkMessage talkMessage) {
            view.showMyMessageMenu(talkMessage);
        }

        @Override
        public void showComMessageDialog(TalkMessage talkMessage) {
            view.showCommentMenu(talkMessage);
        }

        @Override
        public void showOrderDialog(List<String> content) {
            // The choices are copied into a new ArrayList, so the dialog gets its own list.
            view.showChoiceDialog(new ArrayList<>(content));
        }

        /**
         * The content string is ignored, and when the adapter model has no room nothing opens.
         */
        @Override
        public void showInfoDialog(String content) {
            // The older screen shows the idol's picture.
            Optional.ofNullable(adapterModel.getRoom())
                    .map(TalkRoom::getIcon)
                    .ifPresent(view::showImageViewer);
        }

        @Override
        public void showActionDialog() {
            // Only the current screen's action button opens this dialog.
        }

        @Override
        public void finishWithAd() {
            // The current view's ad-then-finish request maps to the older screen's
            // interstitial-then-finish call.
            view.showInterstitialAndFinish();
        }

        @Override
        public void setToolbarIcon(int iconRes) {
            view.updateToolbarPadding(iconRes);
        }
    }
}
