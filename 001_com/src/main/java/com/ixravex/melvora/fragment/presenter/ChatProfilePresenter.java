/*
 * Presenter contract for ChatProfileView: setExtra passes a member and a type before onInit,
 * picked images return through onImageResult, and onConfirmClick hands the member back.
 */
package com.ixravex.melvora.fragment.presenter;

import com.ixravex.melvora.activity.presenter.BasePresenter;
import com.ixravex.melvora.fragment.view.ChatProfileView;
import com.ixravex.melvora.model.chat.ChatMember;

import java.util.ArrayList;

public interface ChatProfilePresenter extends BasePresenter<ChatProfileView> {
    void setExtra(ChatMember member, int type);

    void onImageEditClick();

    void onImageResult(int resultCode, ArrayList<String> imagePath);

    void onConfirmClick();
}
