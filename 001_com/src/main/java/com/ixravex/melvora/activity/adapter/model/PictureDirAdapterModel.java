/*
 * Adapter-model contract for PictureDir rows, with nothing added to BaseAdapterModel.
 */
package com.ixravex.melvora.activity.adapter.model;

import com.ixravex.melvora.internal.rv.BaseAdapterModel;
import com.ixravex.melvora.model.PictureDir;

public interface PictureDirAdapterModel extends BaseAdapterModel<PictureDir> {
}
