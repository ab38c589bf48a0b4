/*
 * Screen calls for a presenter: images by int reference, loading visibility, message text, a
 * switch between an edit bar and a default bar, a scroll to the top, and which of three lists to
 * show.
 */
package com.ixravex.melvora.activity.view;

/**
 * What TalkRoomAddPresenter asks of the older add-talk-room screen.
 */
public interface TalkRoomAddView extends BaseView {
    void setTeachImage(int imageRef);
    void setLoadingVisibility(int visibility);
    void setSendImage(int imageRef);
    void setMessageText(CharSequence messageText);
    void showEditBar();
    void showDefaultBar();
    void setDefaultBarVisibility(int visibility);
    void scrollToTop();
    void showMessageList();
    void showMemberList();
    void showSearchList();
}
