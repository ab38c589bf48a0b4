/*
 * Keeps three strings handed in by setExtra and pushes them to the view when onInit runs. setView
 * and setExtra must both come before onInit, because onInit reads the view field and the stored
 * strings directly.
 */
package com.ixravex.melvora.fragment.presenter.impl;

import com.ixravex.melvora.activity.presenter.impl.BasePresenterImpl;
import com.ixravex.melvora.fragment.presenter.ChatProfilePreviewPresenter;
import com.ixravex.melvora.fragment.view.ChatProfilePreviewView;

public class ChatProfilePreviewPresenterImpl extends BasePresenterImpl<ChatProfilePreviewView> implements ChatProfilePreviewPresenter {

    private String profileName;
    private String profileMember;
    private String profilePhotoUrl;

    @Override
    public void setView(ChatProfilePreviewView view) {
        this.view = view;
    }

    @Override
    public void setExtra(String profileName, String name, String profilePhotoUrl) {
        this.profileName = profileName;
        // The name argument is stored as profileMember and is later shown through setNameText.
        this.profileMember = name;
        this.profilePhotoUrl = profilePhotoUrl;
    }

    @Override
    public void onInit() {
        // Each value goes to the view as it was stored, so a null passed to setExtra reaches the
        // view as null.
        view.setNickText(profileName);
        view.setNameText(profileMember);
        view.setImage(profilePhotoUrl);
    }
}
