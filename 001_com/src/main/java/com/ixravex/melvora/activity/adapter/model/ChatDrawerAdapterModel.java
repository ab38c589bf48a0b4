/*
 * Adapter-model contract for ChatMember rows that also accepts an owner flag through setOwner.
 */
package com.ixravex.melvora.activity.adapter.model;

import com.ixravex.melvora.internal.rv.BaseAdapterModel;
import com.ixravex.melvora.model.chat.ChatMember;

public interface ChatDrawerAdapterModel extends BaseAdapterModel<ChatMember> {

    void setOwner(boolean isOwner);
}
