/*
 * Adapter-model contract for ChatMessage rows, with nothing added to BaseAdapterModel.
 */
package com.ixravex.melvora.activity.adapter.model;

import com.ixravex.melvora.internal.rv.BaseAdapterModel;
import com.ixravex.melvora.model.chat.ChatMessage;

public interface ChatAdapterModel extends BaseAdapterModel<ChatMessage> {

}
