/*
 * Lists MemberRanking items, each shown in a TalkMemberRankingView built from the app context and
 * filled by its bind method with the item at the same position. There is one view type and no
 * header, so list and item positions match.
 */
package com.ixravex.melvora.fragment.adapter;

import android.view.ViewGroup;

import com.ixravex.melvora.fragment.adapter.item.TalkMemberRankingView;
import com.ixravex.melvora.fragment.adapter.item.TalkMemberRankingView_;
import com.ixravex.melvora.fragment.adapter.model.TalkMemberRankingAdapterModel;
import com.ixravex.melvora.fragment.adapter.view.TalkMemberRankingAdapterView;
import com.ixravex.melvora.internal.rv.RecyclerViewAdapterBase;
import com.ixravex.melvora.internal.rv.ViewWrapper;
import com.ixravex.melvora.model.talk.MemberRanking;

public class TalkMemberRankingAdapter extends RecyclerViewAdapterBase<MemberRanking, TalkMemberRankingView> implements TalkMemberRankingAdapterView, TalkMemberRankingAdapterModel {

    @Override
    protected TalkMemberRankingView onCreateItemView(ViewGroup parent, int viewType) {
        // No layout params are set here, so the row's size comes from the layout manager's
        // defaults.
        return TalkMemberRankingView_.build(app);
    }

    @Override
    public void onBindViewHolder(ViewWrapper<TalkMemberRankingView> viewWrapper, int position) {
        viewWrapper.getView().bind(items.get(position));
    }
}
