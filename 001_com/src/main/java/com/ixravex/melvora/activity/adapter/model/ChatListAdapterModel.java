/*
 * Adapter-model contract for ChatRoom rows, with nothing added to BaseAdapterModel.
 */
package com.ixravex.melvora.activity.adapter.model;

import com.ixravex.melvora.internal.rv.BaseAdapterModel;
import com.ixravex.melvora.model.chat.ChatRoom;

public interface ChatListAdapterModel extends BaseAdapterModel<ChatRoom> {
}
