/*
 * Extends BaseView with a thumbnail set from a URL string and a real image set from a Uri.
 */
package com.ixravex.melvora.fragment.view;

import android.net.Uri;

import com.ixravex.melvora.activity.view.BaseView;

public interface ImageShowView extends BaseView {

    void setThumbnail(String imageUrl);

    void setReal(Uri imageUri);
}
