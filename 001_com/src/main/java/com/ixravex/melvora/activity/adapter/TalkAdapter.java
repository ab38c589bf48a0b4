/*
 * Shows a talk room's messages in a RecyclerView and adds one footer row after the last message.
 * Each message's getType picks its row: 0 builds a TalkMineView, 1 a TalkComView, and the footer
 * position a TalkFooterView. Click listeners are stored here and handed to rows when they are
 * created, while the room and footer visibility are read each time a row is bound. Messages live
 * in RecyclerViewAdapterBase's items list, and getItemCount and getItemViewType both place the
 * footer at position items.size().
 */
package com.ixravex.melvora.activity.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravex.melvora.activity.adapter.item.TalkComView;
import com.ixravex.melvora.activity.adapter.item.TalkComView_;
import com.ixravex.melvora.activity.adapter.item.TalkFooterView;
import com.ixravex.melvora.activity.adapter.item.TalkFooterView_;
import com.ixravex.melvora.activity.adapter.item.TalkMineView;
import com.ixravex.melvora.activity.adapter.item.TalkMineView_;
import com.ixravex.melvora.activity.adapter.model.TalkAdapterModel;
import com.ixravex.melvora.activity.adapter.view.TalkAdapterView;
import com.ixravex.melvora.internal.rv.OnItemClickListener;
import com.ixravex.melvora.internal.rv.RecyclerViewAdapterBase;
import com.ixravex.melvora.internal.rv.ViewWrapper;
import com.ixravex.melvora.model.talk.TalkMessage;
import com.ixravex.melvora.model.talk.TalkRoom;

public class TalkAdapter extends RecyclerViewAdapterBase<TalkMessage, View> implements TalkAdapterView, TalkAdapterModel {

    /**
     * Kept apart from the message type values 0 and 1 that onCreateItemView and onBindViewHolder
     * switch on.
     */
    private static final int TYPE_FOOTER = 100;

    private TalkRoom room;
    /**
     * Each of these listeners reaches a row only when onCreateItemView builds it, so set them
     * before the list first lays out; rows built earlier keep whatever listener they got, even
     * null.
     */
    private OnItemClickListener<TalkMessage> onImageClickListener;
    private OnItemClickListener<TalkMessage> onLinkClickListener;
    private OnItemClickListener<TalkMessage> onIconClickListener;
    private OnItemClickListener<TalkMessage> onStatusClickListener;

    /**
     * Starts hidden; onBindViewHolder applies it to the footer row, so a change shows only once
     * that row is bound again.
     */
    private int footerVisibility = View.GONE;
    public void setOnImageClickListener(OnItemClickListener<TalkMessage> onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    public void setOnLinkClickListener(OnItemClickListener<TalkMessage> onLinkClickListener) {
        this.onLinkClickListener = onLinkClickListener;
    }

    public void setOnIconClickListener(OnItemClickListener<TalkMessage> onIconClickListener) {
        this.onIconClickListener = onIconClickListener;
    }

    public void setOnStatusClickListener(OnItemClickListener<TalkMessage> onStatusClickListener) {
        this.onStatusClickListener = onStatusClickListener;
    }

    // The older talk screen's names for the listeners above.
    public void setOnMessageClickListener(OnItemClickListener<TalkMessage> onMessageClickListener) {
        // Message clicks and long clicks go to the base class's item listeners, not to fields of
        // this class.
        setOnItemClickListener(onMessageClickListener);
    }

    public void setOnMessageLongClickListener(OnItemClickListener<TalkMessage> onMessageLongClickListener) {
        setOnItemLongClickListener(onMessageLongClickListener);
    }

    public void setOnProfileClickListener(OnItemClickListener<TalkMessage> onProfileClickListener) {
        // The icon listener is wired only into rows of type 1, so it never fires for rows of type
        // 0.
        setOnIconClickListener(onProfileClickListener);
    }

    public void setOnRetryClickListener(OnItemClickListener<TalkMessage> onRetryClickListener) {
        // The status listener is handed only to rows of type 0.
        setOnStatusClickListener(onRetryClickListener);
    }

    @Override
    public TalkRoom getRoom() {
        return room;
    }

    @Override
    public void setRoom(TalkRoom room) {
        this.room = room;
    }

    @Override
    public void setFooterVisibility(int visibility) {
        this.footerVisibility = visibility;
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case 0:
                TalkMineView mine = TalkMineView_.build(app);
                mine.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                // Rows of type 0 get only the status listener.
                mine.setOnStatusClickListener(onStatusClickListener);
                view = mine;
                break;
            case 1:
                TalkComView com = TalkComView_.build(app);
                com.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                // Rows of type 1 get the icon, image and link listeners but not the status one.
                com.setOnIconClickListener(onIconClickListener);
                com.setOnImageClickListener(onImageClickListener);
                com.setOnLinkClickListener(onLinkClickListener);
                view = com;
                break;
            case TYPE_FOOTER:
                TalkFooterView footer = TalkFooterView_.build(app);
                footer.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                view = footer;
                break;
        }
        return view;
    }

    @Override
    public void onBindViewHolder(ViewWrapper<View> holder, int position) {
        View view = holder.getView();

        // The type is worked out again from the position, so each cast below matches the view that
        // onCreateItemView built for that same type.
        switch (getItemViewType(position)) {
            case 1:
                TalkComView com = (TalkComView) view;
                // Both kinds of message row receive the room along with the message, so call
                // setRoom before the list binds rows.
                com.bind(room, items.get(position));
                break;
            case 0:
                TalkMineView mine = (TalkMineView) view;
                mine.bind(room, items.get(position));
                break;
            case TYPE_FOOTER:
                TalkFooterView footer = (TalkFooterView) view;
                footer.setVisibility(footerVisibility);
                // The footer is bound with the room only, because it shows no message.
                footer.bind(room);
                break;
        }
    }

    // The row after the last message is the footer
    @Override
    public int getItemViewType(int position) {
        // The footer check comes first so items.get never reads past the list; with 3 messages,
        // positions 0 to 2 return each message's own type and position 3 returns TYPE_FOOTER.
        return position == items.size() ? TYPE_FOOTER : items.get(position).getType();
    }

    // One extra row for the footer, but only when there are messages
    @Override
    public int getItemCount() {
        // With 3 messages this gives 4 rows; with none it gives 0, so an empty room shows no
        // footer at all.
        return items.size() == 0 ? 0 : items.size() + 1;
    }
}
