/*
 * Presenter contract for a chat profile preview, which takes three display strings through
 * setExtra.
 */
package com.ixravex.melvora.fragment.presenter;

import com.ixravex.melvora.activity.presenter.BasePresenter;
import com.ixravex.melvora.fragment.view.ChatProfilePreviewView;

public interface ChatProfilePreviewPresenter extends BasePresenter<ChatProfilePreviewView> {

    void setExtra(String profileName, String name, String profilePhotoUrl);

}
