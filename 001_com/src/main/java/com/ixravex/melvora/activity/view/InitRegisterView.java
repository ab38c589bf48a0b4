/*
 * Registration contract with the same provider visibility setters as login, plus showing and
 * hiding the register layout.
 */
package com.ixravex.melvora.activity.view;

public interface InitRegisterView extends BaseView {
    void setLoadingVisibility(int visibility);
    void setFacebookVisibility(int visibility);
    void setGoogleVisibility(int visibility);
    void setTwitterVisibility(int visibility);
    void setQQVisibility(int visibility);
    void setWeiboVisibility(int visibility);
    void scrollToEditTop();
    void showRegisterLayout();
    void hideRegisterLayout();
}
