/*
 * Runs the chat settings screen: it titles the toolbar, turns the chat push toggle into a server
 * request, and opens member selection in mode 0 for the profile.
 */
package com.ixravex.melvora.activity.presenter.impl;

import com.annimon.stream.Optional;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.ChatMemberSelectActivity_;
import com.ixravex.melvora.activity.model.ChatConfigModel;
import com.ixravex.melvora.activity.presenter.ChatConfigPresenter;
import com.ixravex.melvora.activity.view.ChatConfigView;
import com.ixravex.melvora.util.LogUtil;

import org.androidannotations.annotations.Bean;

import io.reactivex.disposables.Disposable;

public class ChatConfigPresenterImpl extends BasePresenterImpl<ChatConfigView> implements ChatConfigPresenter {

    @Bean ChatConfigModel model;

    /**
     * Last push toggle request; it is disposed before each new one, so only the latest toggle's
     * subscription stays active.
     */
    private Disposable onOffChatPushDisposable;

    @Override
    public void onInit() {
        view.setToolbarTitle(R.string.chat_config_act_title);
    }

    @Override
    public void onAlarmOnOff(boolean isAlarmOn) {
        alarmOnOff(isAlarmOn);
    }

    @Override
    public void onProfileClick() {
        view.startActivity(ChatMemberSelectActivity_.intent(app).type(0).get());
    }

    private void alarmOnOff(boolean isAlarmOn) {
        Optional.ofNullable(onOffChatPushDisposable).ifPresent(Disposable::dispose);

        // Success is ignored and errors are only logged through LogUtil.print, so the view gets no
        // feedback from this request.
        addDisposable(onOffChatPushDisposable = model.onOffChatPush(isAlarmOn)
                .subscribe(o -> {}, LogUtil::print));
    }

}
