/*
 * Lists GroupRanking items, each shown in a TalkGroupRankingView built from the app context and
 * filled by its bind method with the item at the same position. There is one view type and no
 * header, so list and item positions match.
 */
package com.ixravex.melvora.fragment.adapter;

import android.view.ViewGroup;

import com.ixravex.melvora.fragment.adapter.item.TalkGroupRankingView;
import com.ixravex.melvora.fragment.adapter.item.TalkGroupRankingView_;
import com.ixravex.melvora.fragment.adapter.model.TalkGroupRankingAdapterModel;
import com.ixravex.melvora.fragment.adapter.view.TalkGroupRankingAdapterView;
import com.ixravex.melvora.internal.rv.RecyclerViewAdapterBase;
import com.ixravex.melvora.internal.rv.ViewWrapper;
import com.ixravex.melvora.model.talk.GroupRanking;

public class TalkGroupRankingAdapter extends RecyclerViewAdapterBase<GroupRanking, TalkGroupRankingView> implements TalkGroupRankingAdapterView, TalkGroupRankingAdapterModel {

    @Override
    protected TalkGroupRankingView onCreateItemView(ViewGroup parent, int viewType) {
        // No layout params are set here, so the row's size comes from the layout manager's
        // defaults.
        return TalkGroupRankingView_.build(app);
    }

    @Override
    public void onBindViewHolder(ViewWrapper<TalkGroupRankingView> viewWrapper, int position) {
        viewWrapper.getView().bind(items.get(position));
    }
}
