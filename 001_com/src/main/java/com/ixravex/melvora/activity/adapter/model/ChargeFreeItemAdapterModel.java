/*
 * Adapter-model contract for a list of ChargeFreeItem rows, adding no members beyond
 * BaseAdapterModel.
 */
package com.ixravex.melvora.activity.adapter.model;

import com.ixravex.melvora.internal.rv.BaseAdapterModel;
import com.ixravex.melvora.model.charge.ChargeFreeItem;

public interface ChargeFreeItemAdapterModel extends BaseAdapterModel<ChargeFreeItem> {

}
