/*
 * Adapter-model contract for PictureFile rows, with nothing added to BaseAdapterModel.
 */
package com.ixravex.melvora.activity.adapter.model;

import com.ixravex.melvora.internal.rv.BaseAdapterModel;
import com.ixravex.melvora.model.PictureFile;

public interface PictureFileAdapterModel extends BaseAdapterModel<PictureFile> {
}
