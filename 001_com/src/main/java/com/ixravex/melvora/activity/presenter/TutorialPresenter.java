package com.ixravex.melvora.activity.presenter;

import com.ixravex.melvora.activity.view.TutorialView;

/**
 * Presenter of the older tutorial screen, the first screen of a new user of the older version.
 */
public interface TutorialPresenter {

    void attachView(TutorialView view);

    void initialize();

    void onStartClick();

    void onAlreadyRegisteredClick();

    void onTutorialClosed();

    void onDestroy();
}
