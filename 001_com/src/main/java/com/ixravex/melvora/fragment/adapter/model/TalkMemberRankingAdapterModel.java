/*
 * Adapter data model typed to MemberRanking items, adding no further members of its own.
 */
package com.ixravex.melvora.fragment.adapter.model;

import com.ixravex.melvora.internal.rv.BaseAdapterModel;
import com.ixravex.melvora.model.talk.MemberRanking;

public interface TalkMemberRankingAdapterModel extends BaseAdapterModel<MemberRanking> {
}
