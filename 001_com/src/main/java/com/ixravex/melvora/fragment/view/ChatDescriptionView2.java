/*
 * Extends BaseView with a loading visibility int, title text, an image File and a next() call.
 */
package com.ixravex.melvora.fragment.view;

import com.ixravex.melvora.activity.view.BaseView;

import java.io.File;

public interface ChatDescriptionView2 extends BaseView {
    void setLoadingVisibility(int visibility);

    void setTitleText(CharSequence text);

    void setImage(File file);

    void next();
}
