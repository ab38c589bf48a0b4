/*
 * Extends BaseView with a loading visibility int and a scroll to the edit area.
 */
package com.ixravex.melvora.fragment.view;

import com.ixravex.melvora.activity.view.BaseView;

public interface PasswordChangeView extends BaseView {

    void setLoadingVisibility(int visibility);

    void scrollToEditTop();
}
