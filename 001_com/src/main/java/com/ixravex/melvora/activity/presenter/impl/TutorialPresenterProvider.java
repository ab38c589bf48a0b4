/*
 * Runs a one-page welcome through a TutorialView. initialize fills the page, the two buttons start
 * the registration or log-in screen without closing this one, and onTutorialClosed finishes it.
 * attachView must come first, and no handler may run after onDestroy drops the view.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.content.Context;
import android.view.View;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.LoginActivity_;
import com.ixravex.melvora.activity.RegisterActivity_;
import com.ixravex.melvora.activity.presenter.TutorialPresenter;
import com.ixravex.melvora.activity.view.TutorialView;

/**
 * The older tutorial: a welcome page; start goes to the older registration and "already
 * registered" to the older log-in, and the main screen's close-tutorial broadcast closes it.
 */
public class TutorialPresenterProvider implements TutorialPresenter {

    private final Context context;
    private TutorialView view;

    private TutorialPresenterProvider(Context context) {
        // Keeps the application context, so the presenter holds no reference to the Activity that
        // created it; the intents below are built from it.
        this.context = context.getApplicationContext();
    }

    public static TutorialPresenterProvider getInstance(Context context) {
        return new TutorialPresenterProvider(context);
    }

    @Override
    public void attachView(TutorialView view) {
        this.view = view;
    }

    @Override
    public void initialize() {
        view.setLoadingVisibility(View.GONE);
        view.setProgress(0f);
        view.setTitleText(R.string.tutorial_first_user_title);
        view.setDescriptionText(R.string.tutorial_first_user_des);
        view.showImage(R.drawable.tutorial_visual_img_1_1);
    }

    @Override
    public void onStartClick() {
        // This screen stays open underneath; it closes only through onTutorialClosed.
        view.startActivity(RegisterActivity_.intent(context).get());
    }

    @Override
    public void onAlreadyRegisteredClick() {
        view.startActivity(LoginActivity_.createIntentBuilder(context).get());
    }

    @Override
    public void onTutorialClosed() {
        view.finish();
    }

    @Override
    public void onDestroy() {
        view = null;
    }
}
