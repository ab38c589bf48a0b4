/*
 * Directory screen contract with a loading state and finishing at once with an Intent.
 */
package com.ixravex.melvora.activity.view;

import android.content.Intent;

public interface PictureDirView extends BaseView {
    void setLoadingVisibility(int visibility);
    void finishImmediately(Intent intent);
}
