/*
 * Playback screen contract: title, volume as a float percent, ready and duration indicators,
 * camera controls, and showing a FaceTalk video.
 */
package com.ixravex.melvora.activity.view;

import com.ixravex.melvora.model.facetalk.FaceTalk;

public interface FaceTalkView extends BaseView {
    void setLoadingVisibility(int visibility);
    void setTitle(CharSequence title);
    void setVolume(float percent);
    void setReadyVisibility(int visibility);
    void setDurationVisibility(int visibility);
    void setDurationText(CharSequence duration);
    void setCameraContract();
    void setCameraIconVisibility(int visibility);
    void showVideo(FaceTalk faceTalk);
}
