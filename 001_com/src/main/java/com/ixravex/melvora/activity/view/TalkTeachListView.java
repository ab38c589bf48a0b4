/*
 * List contract with loading and empty states, confirm and delete actions, and scrolling to the
 * bottom.
 */
package com.ixravex.melvora.activity.view;

public interface TalkTeachListView extends BaseView {
    void setLoadingVisibility(int visibility);
    void setEmptyLayoutVisibility(int visibility);
    void addConfirmAction();
    void addDeleteAction();
    void scrollToBottom();
}
