/*
 * Presenter contract that ChatDescriptionPresenter2Impl fulfils: a name is handed in first, then
 * picked image paths arrive, and a nickname completes the step.
 */
package com.ixravex.melvora.fragment.presenter;

import com.ixravex.melvora.activity.presenter.BasePresenter;
import com.ixravex.melvora.fragment.view.ChatDescriptionView2;

import java.util.ArrayList;

public interface ChatDescriptionPresenter2 extends BasePresenter<ChatDescriptionView2> {
    void setExtra(String name);

    void onImageEditClick();

    void onImageResult(int resultCode, ArrayList<String> pathArr);

    void onCompleteClick(String nick);
}
