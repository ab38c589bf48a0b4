/*
 * Adapter-model contract for SlotBuy rows, with nothing added to BaseAdapterModel.
 */
package com.ixravex.melvora.activity.adapter.model;

import com.ixravex.melvora.internal.rv.BaseAdapterModel;
import com.ixravex.melvora.model.chat.SlotBuy;

public interface ChatMemberBuyAdapterModel extends BaseAdapterModel<SlotBuy> {

}
