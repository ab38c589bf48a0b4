/*
 * Declares the contract for a video folder presenter. It is given a maximum selection count and an
 * adapter pair, reacts to folder clicks, and receives result Intent data together with its request
 * code.
 */
package com.ixravex.melvora.activity.presenter;

import android.content.Intent;

import com.ixravex.melvora.activity.adapter.model.VideoDirAdapterModel;
import com.ixravex.melvora.activity.adapter.view.VideoDirAdapterView;
import com.ixravex.melvora.activity.view.VideoDirView;
import com.ixravex.melvora.model.VideoDir;

public interface VideoDirPresenter extends BasePresenter<VideoDirView> {

    /**
     * The maximum count arrives as a launch value before any folder is chosen.
     */
    void setExtra(int maxCount);

    void setAdapter(VideoDirAdapterView adapterView, VideoDirAdapterModel adapterModel);

    void onItemClick(VideoDir item);

    void onVideoResult(int requestCode, Intent data);
}
