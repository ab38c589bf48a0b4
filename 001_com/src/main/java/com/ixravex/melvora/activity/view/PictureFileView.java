/*
 * File screen contract with the complete action's visibility, a loading state and finishing with
 * an Intent.
 */
package com.ixravex.melvora.activity.view;

import android.content.Intent;

public interface PictureFileView extends BaseView {
    void setCompleteVisibility(int visibility);
    void setLoadingVisibility(int visibility);
    void finishImmediately(Intent intent);
}
