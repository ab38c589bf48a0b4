/*
 * Crop screen contract: two image previews by path, a count text, a crop toggle, starting a crop
 * on a File, and finishing with an Intent.
 */
package com.ixravex.melvora.activity.view;

import android.content.Intent;

import java.io.File;

public interface PictureCropView extends BaseView {
    void setLoadingVisibility(int visibility);
    void setCountText(CharSequence text);
    void setCropEnabled(boolean enabled);
    void setImage1(String path);
    void setImage2(String path);
    void startCrop(File file);
    void finishImmediately(Intent intent);
}
