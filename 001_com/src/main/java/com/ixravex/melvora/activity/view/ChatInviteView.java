/*
 * Screen contract that only adds a loading indicator to the shared methods.
 */
package com.ixravex.melvora.activity.view;

public interface ChatInviteView extends BaseView {
    void setLoadingVisibility(int visibility);
}
