/*
 * Chat creation screen contract: image, title, profile and count fields, a duplicate toggle, and
 * dialogs to edit them.
 */
package com.ixravex.melvora.activity.view;

public interface ChatCreateView extends BaseView {
    void setLoadingVisibility(int visibility);
    void setImage(String url);
    void showTitleEditDialog(String title);
    void setTitleText(CharSequence title);
    void setProfileEditText(CharSequence profile);
    void setCountText(CharSequence count);
    void setCountEditText(CharSequence count);
    void setDuplicateOn(boolean on);
    void setDuplicateEnabled(boolean enabled);
    void showMaxCountShouldMoreThanNowDialog();
    /**
     * The init argument seeds the count dialog's starting value.
     */
    void showCountEditDialog(int init);
}
