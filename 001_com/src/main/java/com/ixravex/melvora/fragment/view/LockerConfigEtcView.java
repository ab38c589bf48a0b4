/*
 * Extends BaseView with a message update dialog, two text setters and a loading visibility int.
 */
package com.ixravex.melvora.fragment.view;

import com.ixravex.melvora.activity.view.BaseView;

public interface LockerConfigEtcView extends BaseView {
    void showMessageUpdateDialog();

    void setLockerAppText(CharSequence lockerAppText);

    void setMessageUpdatedText(CharSequence messageUpdatedText);

    void setLoadingVisibility(int visibility);
}
