/*
 * Declares the contract for a presenter that is given a name and a talk id, submits question and
 * answer pairs, toggles name inclusion and handles a notice dialog.
 */
package com.ixravex.melvora.activity.presenter;

import com.ixravex.melvora.activity.view.TalkTeachView;

public interface TalkTeachPresenter extends BasePresenter<TalkTeachView> {

    void setExtra(String name, String talkId);

    void onConfirmClick(String question, String answer);

    void onIncludeNameClick();

    void onExcludeNameClick();

    void onShowTeachListClick();

    void onNoticeDialogConfirmClick(boolean checked);
}
