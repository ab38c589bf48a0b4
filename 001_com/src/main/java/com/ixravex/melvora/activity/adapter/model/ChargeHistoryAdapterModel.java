/*
 * Adapter-model contract for ChargeHistory rows, with nothing added to BaseAdapterModel.
 */
package com.ixravex.melvora.activity.adapter.model;

import com.ixravex.melvora.internal.rv.BaseAdapterModel;
import com.ixravex.melvora.model.charge.ChargeHistory;

public interface ChargeHistoryAdapterModel extends BaseAdapterModel<ChargeHistory> {
}
