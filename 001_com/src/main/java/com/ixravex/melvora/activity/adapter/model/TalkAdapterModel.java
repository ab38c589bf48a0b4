/*
 * Adapter-model contract for TalkMessage rows that also gets and sets a TalkRoom and takes an int
 * footer visibility.
 */
package com.ixravex.melvora.activity.adapter.model;

import com.ixravex.melvora.internal.rv.BaseAdapterModel;
import com.ixravex.melvora.model.talk.TalkMessage;
import com.ixravex.melvora.model.talk.TalkRoom;

public interface TalkAdapterModel extends BaseAdapterModel<TalkMessage> {

    TalkRoom getRoom();

    void setRoom(TalkRoom room);

    void setFooterVisibility(int visibility);
}
