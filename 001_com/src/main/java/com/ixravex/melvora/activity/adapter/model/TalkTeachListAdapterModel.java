/*
 * Adapter-model contract for TalkTeach rows that also takes a TalkRoom through setTalkRoom and
 * gets and sets an int mode.
 */
package com.ixravex.melvora.activity.adapter.model;

import com.ixravex.melvora.internal.rv.BaseAdapterModel;
import com.ixravex.melvora.model.talk.TalkRoom;
import com.ixravex.melvora.model.talk.TalkTeach;

public interface TalkTeachListAdapterModel extends BaseAdapterModel<TalkTeach> {

    void setTalkRoom(TalkRoom room);

    int getMode();

    void setMode(int mode);
}
