/*
 * Presenter contract for ChatConfigView, with a profile click callback.
 */
package com.ixravex.melvora.activity.presenter;

import com.ixravex.melvora.activity.view.ChatConfigView;

public interface ChatConfigPresenter extends BasePresenter<ChatConfigView> {
    /**
     * Carries the new switch state as a boolean.
     */
    void onAlarmOnOff(boolean value);

    void onProfileClick();
}
