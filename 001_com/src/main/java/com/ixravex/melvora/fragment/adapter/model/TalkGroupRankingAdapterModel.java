/*
 * Adapter data model typed to GroupRanking items, adding no members of its own.
 */
package com.ixravex.melvora.fragment.adapter.model;

import com.ixravex.melvora.internal.rv.BaseAdapterModel;
import com.ixravex.melvora.model.talk.GroupRanking;

public interface TalkGroupRankingAdapterModel extends BaseAdapterModel<GroupRanking> {
}
