/*
 * Adapter-model contract for ChargeItem rows, with nothing added to BaseAdapterModel.
 */
package com.ixravex.melvora.activity.adapter.model;

import com.ixravex.melvora.internal.rv.BaseAdapterModel;
import com.ixravex.melvora.model.charge.ChargeItem;

public interface ChargeItemAdapterModel extends BaseAdapterModel<ChargeItem> {

}
