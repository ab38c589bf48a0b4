/*
 * Lists TalkRoom items with an optional ad view placed as the second row. When adView is set,
 * getItemCount adds one row and getItemViewType marks position 1 as the ad. getItemPosition then
 * shifts later positions back by one, so binding reads the right room.
 */
package com.ixravex.melvora.fragment.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Optional;
import com.ixravex.melvora.fragment.adapter.item.TalkConfigRoomView;
import com.ixravex.melvora.fragment.adapter.item.TalkConfigRoomView_;
import com.ixravex.melvora.fragment.adapter.model.TalkConfigRoomAdapterModel;
import com.ixravex.melvora.fragment.adapter.view.TalkConfigRoomAdapterView;
import com.ixravex.melvora.internal.rv.RecyclerViewAdapterBase;
import com.ixravex.melvora.internal.rv.ViewWrapper;
import com.ixravex.melvora.model.talk.TalkRoom;

public class TalkConfigRoomAdapter extends RecyclerViewAdapterBase<TalkRoom, View> implements TalkConfigRoomAdapterView, TalkConfigRoomAdapterModel {

    private static final int TYPE_AD = 2;
    private static final int TYPE_ITEM = 1;

    /**
     * Read on every count, type and position call, so setting it changes the row layout; this same
     * instance is returned as the ad row's view.
     */
    private View adView;

    public void setAdView(View adView) {
        this.adView = adView;
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_AD :
                return adView;
            case TYPE_ITEM :
                TalkConfigRoomView item = TalkConfigRoomView_.build(app);
                item.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return item;
        }

        // Reached only for a view type other than the two constants, which getItemViewType does
        // not return.
        return null;
    }

    @Override
    public void onBindViewHolder(ViewWrapper<View> viewWrapper, int position) {
        View view = viewWrapper.getView();

        if (getItemViewType(position) == TYPE_ITEM) {
            ((TalkConfigRoomView)view).bind(items.get(getItemPosition(position)));
        }
    }

    @Override
    public int getItemCount() {
        // An empty list gives 0 even with an ad; e.g. 3 rooms with an ad give 4 rows: room 0, ad,
        // room 1, room 2.
        return Optional.ofNullable(super.getItemSize()).filter(size -> size > 0)
                .map(size -> size + Optional.ofNullable(adView).map(v -> 1).orElse(0))
                .orElse(0);
    }

    @Override
    public int getItemViewType(int position) {
        return Optional.ofNullable(adView).filter(v -> position == 1)
                .map(v -> TYPE_AD)
                .orElse(TYPE_ITEM);
    }

    @Override
    public int getItemPosition(int listPosition) {
        // Position 1 itself is not shifted, since it is the ad row and is never bound as a room.
        return Optional.ofNullable(adView).filter(v -> listPosition > 1).map(v -> listPosition - 1).orElse(listPosition);
    }
}
