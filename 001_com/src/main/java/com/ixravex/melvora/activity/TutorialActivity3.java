/*
 * Tutorial screen that forwards button clicks and the close event to TutorialPresenter, and offers
 * setters the presenter uses to drive the progress bar, texts, image and loading indicator.
 */
package com.ixravex.melvora.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixravex.melvora.activity.presenter.TutorialPresenter;
import com.ixravex.melvora.activity.view.TutorialView;
import com.ixravex.melvora.view.ProgressView;
import com.ixravex.melvora.view.TutorialProgressBar;

public class TutorialActivity3 extends BaseActivity implements TutorialView {

    ProgressView loadingView;

    TutorialProgressBar progressBar;

    ImageView imageView;

    TextView titleView;

    TextView descriptionView;

    TextView alreadyRegisteredView;

    TutorialPresenter presenter;

    // Called once the views have been bound
    void attachPresenter() {
        // The view is attached before initialize is called, so the presenter already has its view
        // when it initializes.
        presenter.attachView(this);
        presenter.initialize();
    }

    @Override
    public void setProgress(float progress) {
        // Every setter skips the update while the activity is finishing, so late presenter calls
        // leave views that are being torn down alone.
        if (!isFinishing()) {
            progressBar.setProgress(progress);
        }
    }

    @Override
    public void setTitleText(int resId) {
        if (!isFinishing()) {
            titleView.setText(resId);
        }
    }

    @Override
    public void setDescriptionText(int resId) {
        if (!isFinishing()) {
            descriptionView.setText(resId);
        }
    }

    @Override
    public void showImage(int rawId) {
        if (!isFinishing()) {
            // Glide loads the raw resource id into imageView using the application context rather
            // than this activity.
            Glide
                    .with(getApplicationContext())
                    .load(Integer.valueOf(rawId))
                    .into(imageView);
        }
    }

    @Override
    public void setLoadingVisibility(int visibility) {
        if (!isFinishing()) {
            loadingView.setVisibility(visibility);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is told about destruction only after the base teardown has run.
        presenter.onDestroy();
    }

    void start() {
        presenter.onStartClick();
    }

    void alreadyRegistered() {
        presenter.onAlreadyRegisteredClick();
    }

    void onTutorialClosed() {
        presenter.onTutorialClosed();
    }
}
