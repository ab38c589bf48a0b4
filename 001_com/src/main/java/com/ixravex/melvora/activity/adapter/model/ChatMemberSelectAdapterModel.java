/*
 * Adapter-model contract for ChatMember rows, with nothing added to BaseAdapterModel.
 */
package com.ixravex.melvora.activity.adapter.model;

import com.ixravex.melvora.internal.rv.BaseAdapterModel;
import com.ixravex.melvora.model.chat.ChatMember;

public interface ChatMemberSelectAdapterModel extends BaseAdapterModel<ChatMember> {
}
