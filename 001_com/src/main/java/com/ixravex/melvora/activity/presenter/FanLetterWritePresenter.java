/*
 * Declares a letter-writing presenter: besides attachView, onViewReady and detachView, it reacts
 * to text edits, idol and background choices, idol and stamp clicks, and send, save, clear and
 * back actions, with onSendClicked and send, like onBackPressed and exit, as separate calls.
 */
package com.ixravex.melvora.activity.presenter;

import android.text.Editable;

import com.ixravex.melvora.activity.view.FanLetterWriteView;
import com.ixravex.melvora.model.IdolMember;
import com.ixravex.melvora.model.fanletter.FanLetterBackground;

public interface FanLetterWritePresenter {

    void attachView(FanLetterWriteView view);

    void onViewReady();

    void onMessageChanged(Editable text);

    void onIdolSelected(IdolMember idolMember);

    void onBackgroundSelected(FanLetterBackground background);

    void onIdolClicked();

    void onStampClicked();

    void onSendClicked(String message);

    void send(String message);

    void onTextSaved(String message);

    void onTextCleared();

    void onBackPressed(String message);

    void exit();

    void detachView();
}
