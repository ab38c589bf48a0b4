package com.ixravex.melvora.activity.view;

import android.content.Intent;

/**
 * The older tutorial screen as its presenter sees it.
 */
public interface TutorialView {

    void setProgress(float progress);

    void setTitleText(int resId);

    void setDescriptionText(int resId);

    void showImage(int rawId);

    void setLoadingVisibility(int visibility);

    void startActivity(Intent intent);

    void finish();
}
