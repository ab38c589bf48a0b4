/*
 * Declares the contract for a presenter listing the files of one VideoDir. It is given that folder
 * and a maximum selection count, then an adapter pair, and it handles item clicks and a completion
 * click.
 */
package com.ixravex.melvora.activity.presenter;

import com.ixravex.melvora.activity.adapter.model.VideoFileAdapterModel;
import com.ixravex.melvora.activity.adapter.view.VideoFileAdapterView;
import com.ixravex.melvora.activity.view.VideoFileView;
import com.ixravex.melvora.model.VideoDir;
import com.ixravex.melvora.model.VideoFile;

public interface VideoFilePresenter extends BasePresenter<VideoFileView> {

    /**
     * The folder and the limit are passed together as launch values.
     */
    void setExtra(VideoDir dir, int maxCount);

    void setAdapter(VideoFileAdapterView adapterView, VideoFileAdapterModel adapterModel);

    void onItemClick(VideoFile item);

    void onCompleteClick();
}
