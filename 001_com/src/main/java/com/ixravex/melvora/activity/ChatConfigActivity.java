/*
 * Chat settings screen. It binds an on/off switch to the chatAlarmOn preference and forwards
 * switch toggles and profile taps to a ChatConfigPresenter.
 */
package com.ixravex.melvora.activity;

import com.ixravex.melvora.activity.presenter.ChatConfigPresenter;
import com.ixravex.melvora.activity.view.ChatConfigView;
import com.ixravex.melvora.widget.ConfigOnOffView;

public class ChatConfigActivity extends BaseActivity implements ChatConfigView {

    ChatConfigPresenter presenter;

    ConfigOnOffView alarmOnOff;

    void init() {
        // 콘텐츠 초기화
        presenter.setView(this);
        alarmOnOff.setPref("chatAlarmOn");
        alarmOnOff.setOnOffListener(presenter::onAlarmOnOff);

        presenter.onInit();
    }

    void profile() {
        presenter.onProfileClick();
    }
}
