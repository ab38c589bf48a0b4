/*
 * Adapter view contract for the member ranking list, adding nothing to BaseAdapterView.
 */
package com.ixravex.melvora.fragment.adapter.view;

import com.ixravex.melvora.internal.rv.BaseAdapterView;

public interface TalkMemberRankingAdapterView extends BaseAdapterView {
}
