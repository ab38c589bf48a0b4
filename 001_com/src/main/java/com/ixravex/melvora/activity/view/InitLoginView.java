/*
 * Login screen contract that toggles each sign-in provider button's visibility, with a loading
 * state and scrolling to the edit area.
 */
package com.ixravex.melvora.activity.view;

public interface InitLoginView extends BaseView {
    void setLoadingVisibility(int visibility);
    void setFacebookVisibility(int visibility);
    void setGoogleVisibility(int visibility);
    void setTwitterVisibility(int visibility);
    void setQQVisibility(int visibility);
    void setWeiboVisibility(int visibility);
    void scrollToEditTop();
}
