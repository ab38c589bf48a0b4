package com.ixravex.melvora.activity.view;

/**
 * The older picture download screen as the current picture download presenter sees it.
 */
public interface PictureDownloadView extends LockerPictureDownloadView {

    void setProgressVisibility(int visibility);

    @Override
    default void setLoadingVisibility(int visibility) {
        setProgressVisibility(visibility);
    }
}
