/*
 * Lists TalkTeach items in a RecyclerView, one TalkTeachListView per item, and gives every row the
 * same room and mode. The mode switches rows between MODE_VIEW and MODE_DELETE. Both the mode and
 * the room are stored here and read only when a row is bound, so a change shows up as rows are
 * bound again.
 */
package com.ixravex.melvora.activity.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravex.melvora.activity.adapter.item.TalkTeachListView;
import com.ixravex.melvora.activity.adapter.item.TalkTeachListView_;
import com.ixravex.melvora.activity.adapter.model.TalkTeachListAdapterModel;
import com.ixravex.melvora.activity.adapter.view.TalkTeachListAdapterView;
import com.ixravex.melvora.internal.rv.RecyclerViewAdapterBase;
import com.ixravex.melvora.internal.rv.ViewWrapper;
import com.ixravex.melvora.model.talk.TalkRoom;
import com.ixravex.melvora.model.talk.TalkTeach;

public class TalkTeachListAdapter extends RecyclerViewAdapterBase<TalkTeach, TalkTeachListView>
        implements TalkTeachListAdapterView, TalkTeachListAdapterModel {

    /**
     * The mode values that getMode and setMode exchange and that each row's bind receives.
     */
    public static final int MODE_VIEW = 0;
    public static final int MODE_DELETE = 1;

    /**
     * Every row starts in view mode until setMode is called.
     */
    private int mode = MODE_VIEW;
    private TalkRoom talkRoom;

    @Override
    protected TalkTeachListView onCreateItemView(ViewGroup parent, int viewType) {
        TalkTeachListView view = TalkTeachListView_.build(app);
        view.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void onBindViewHolder(ViewWrapper<TalkTeachListView> holder, int position) {
        // The room stays null until setTalkRoom is called, and that null is passed to the row
        // unchanged.
        holder.getView().bind(talkRoom, items.get(position), mode);
    }

    @Override
    public int getMode() {
        return mode;
    }

    @Override
    public void setMode(int mode) {
        // Only stores the mode; rows already on screen keep the old one until the list binds them
        // again.
        this.mode = mode;
    }

    @Override
    public void setTalkRoom(TalkRoom talkRoom) {
        // Only stores the room; it reaches rows on their next bind.
        this.talkRoom = talkRoom;
    }
}
