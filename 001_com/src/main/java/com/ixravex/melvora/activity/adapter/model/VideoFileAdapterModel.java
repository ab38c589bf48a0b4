/*
 * Adapter-model contract for VideoFile rows, with nothing added to BaseAdapterModel.
 */
package com.ixravex.melvora.activity.adapter.model;

import com.ixravex.melvora.internal.rv.BaseAdapterModel;
import com.ixravex.melvora.model.VideoFile;

public interface VideoFileAdapterModel extends BaseAdapterModel<VideoFile> {
}
