/*
 * Declares a view that toggles a loading indicator and closes with an Intent.
 */
package com.ixravex.melvora.activity.view;

import android.content.Intent;

public interface VideoDirView extends BaseView {

    void setLoadingVisibility(int visibility);

    void finishImmediately(Intent intent);
}
