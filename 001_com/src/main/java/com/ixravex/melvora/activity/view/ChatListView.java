/*
 * List screen contract that adds visibility control for the empty state and the loading indicator.
 */
package com.ixravex.melvora.activity.view;

public interface ChatListView extends BaseView {
    void setEmptyLayoutVisibility(int visibility);
    void setLoadingVisibility(int visibility);
}
