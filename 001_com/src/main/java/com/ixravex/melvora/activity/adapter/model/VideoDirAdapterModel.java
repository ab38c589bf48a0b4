/*
 * Adapter-model contract for VideoDir rows, adding nothing to BaseAdapterModel.
 */
package com.ixravex.melvora.activity.adapter.model;

import com.ixravex.melvora.internal.rv.BaseAdapterModel;
import com.ixravex.melvora.model.VideoDir;

public interface VideoDirAdapterModel extends BaseAdapterModel<VideoDir> {
}
