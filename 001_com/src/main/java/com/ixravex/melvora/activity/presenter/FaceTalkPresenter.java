/*
 * Presenter contract for FaceTalkView, taking a URL with an editable flag, plus end, back, player
 * state and sound callbacks.
 */
package com.ixravex.melvora.activity.presenter;

import com.ixravex.melvora.activity.view.FaceTalkView;

public interface FaceTalkPresenter extends BasePresenter<FaceTalkView> {
    /**
     * Supplies the URL and whether editing is allowed.
     */
    void setExtra(String url, boolean isEditable);

    void onEndClick();

    void onBackPressed();

    /**
     * The player state arrives as an int named playWhenReady.
     */
    void onPlayerStateChanged(int playWhenReady);

    void onSoundClick();
}
