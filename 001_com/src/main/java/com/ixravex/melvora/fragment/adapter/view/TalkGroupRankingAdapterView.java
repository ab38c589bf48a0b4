/*
 * Adapter view contract for the group ranking list, adding nothing to BaseAdapterView.
 */
package com.ixravex.melvora.fragment.adapter.view;

import com.ixravex.melvora.internal.rv.BaseAdapterView;

public interface TalkGroupRankingAdapterView extends BaseAdapterView {
}
