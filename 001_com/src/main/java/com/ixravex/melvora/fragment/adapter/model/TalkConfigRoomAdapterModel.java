/*
 * Adapter data model typed to TalkRoom items, adding no members of its own.
 */
package com.ixravex.melvora.fragment.adapter.model;

import com.ixravex.melvora.internal.rv.BaseAdapterModel;
import com.ixravex.melvora.model.talk.TalkRoom;

public interface TalkConfigRoomAdapterModel extends BaseAdapterModel<TalkRoom> {
}
