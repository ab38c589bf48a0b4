/*
 * Shows chat messages in a RecyclerView with three row kinds: the user's own messages, messages
 * from others, and info lines. getItemViewType picks the kind from the message type and the
 * sender's user id, onCreateItemView builds the matching view and hands it the click listeners,
 * and onBindViewHolder binds it along with the message before it. The listeners must be set before
 * rows are first created, since each row gets the value held at that moment.
 */
package com.ixravex.melvora.activity.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Optional;
import com.ixravex.melvora.BaseApp;
import com.ixravex.melvora.activity.adapter.item.ChatInfoView;
import com.ixravex.melvora.activity.adapter.item.ChatInfoView_;
import com.ixravex.melvora.activity.adapter.item.ChatMineView;
import com.ixravex.melvora.activity.adapter.item.ChatMineView_;
import com.ixravex.melvora.activity.adapter.item.ChatOtherView;
import com.ixravex.melvora.activity.adapter.item.ChatOtherView_;
import com.ixravex.melvora.activity.adapter.model.ChatAdapterModel;
import com.ixravex.melvora.activity.adapter.view.ChatAdapterView;
import com.ixravex.melvora.internal.rv.OnItemClickListener;
import com.ixravex.melvora.internal.rv.RecyclerViewAdapterBase;
import com.ixravex.melvora.internal.rv.ViewWrapper;
import com.ixravex.melvora.model.User;
import com.ixravex.melvora.model.chat.ChatMessage;

import org.androidannotations.annotations.EBean;

@EBean
public class ChatAdapter extends RecyclerViewAdapterBase<ChatMessage, View>
        implements ChatAdapterView, ChatAdapterModel {

    /**
     * View type codes from getItemViewType; any other message type gives -1 and falls to the blank
     * row.
     */
    private static final int TYPE_MINE = 1;
    private static final int TYPE_OTHER = 2;
    private static final int TYPE_INFO = 3;

    private OnItemClickListener<ChatMessage> onMessageLongClickListener;

    public void setOnMessageLongClickListener(OnItemClickListener<ChatMessage> onMessageLongClickListener) {
        this.onMessageLongClickListener = onMessageLongClickListener;
    }

    /**
     * Given only to rows of other users; own rows and info rows are built without it.
     */
    private OnItemClickListener<ChatMessage> onUserClickListener;

    public void setOnUserClickListener(OnItemClickListener<ChatMessage> onUserClickListener) {
        this.onUserClickListener = onUserClickListener;
    }

    private OnItemClickListener<ChatMessage> onMediaClickListener;

    public void setOnMediaClickListener(OnItemClickListener<ChatMessage> onMediaClickListener) {
        this.onMediaClickListener = onMediaClickListener;
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_MINE: {
                ChatMineView itemView = ChatMineView_.build(app);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Own rows get the long-click and media listeners but no user listener.
                itemView.setOnMessageLongClickListener(onMessageLongClickListener);
                itemView.setOnMediaClickListener(onMediaClickListener);
                return itemView;
            }
            case TYPE_OTHER: {
                ChatOtherView itemView = ChatOtherView_.build(app);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                itemView.setOnMessageLongClickListener(onMessageLongClickListener);
                itemView.setOnUserClickListener(onUserClickListener);
                itemView.setOnMediaClickListener(onMediaClickListener);
                return itemView;
            }
            // Info rows receive none of the three listeners.
            case TYPE_INFO: {
                ChatInfoView itemView = ChatInfoView_.build(app);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return itemView;
            }
            // Rows of type -1 get an empty view, so a message of unknown type still takes a slot
            // but shows nothing.
            default: {
                View itemView = new View(app);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return itemView;
            }
        }
    }

    @Override
    public void onBindViewHolder(ViewWrapper<View> holder, int position) {
        View itemView = holder.getView();
        ChatMessage item = items.get(position);
        // Chat rows are bound with the message before them as well, so row 5 gets rows 4 and 5;
        // row 0 gets null in place of the earlier message.
        ChatMessage preItem = null;

        if (position > 0) {
            preItem = items.get(position - 1);
        }

        // The casts below hold because RecyclerView only binds a holder at positions whose view
        // type matches the one it was created for.
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_MINE: {
                ((ChatMineView) itemView).bind(preItem, item);
                break;
            }
            case TYPE_OTHER: {
                ((ChatOtherView) itemView).bind(preItem, item);
                break;
            }
            // Type -1 has no case here, so its blank row is never bound.
            case TYPE_INFO: {
                ((ChatInfoView) itemView).bind(item);
                break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        ChatMessage message = items.get(position);

        // A null type is read as an empty string, which matches neither case and returns -1.
        switch (Optional.ofNullable(message.getType()).orElse("")) {
            case "info": {
                return TYPE_INFO;
            }
            case "chat": {
                // A chat message counts as mine only when own user info exists and its id equals
                // the slot's user id: with own id 7, slot user 7 gives TYPE_MINE and slot user 9
                // gives TYPE_OTHER. With no own user info, every chat message shows as another
                // user's.
                return Optional.ofNullable(BaseApp.getMyInfo())
                        .map(User::getId)
                        .filter(id -> id == message.getSlot().getUserId())
                        .mapToInt(value -> TYPE_MINE)
                        .orElse(TYPE_OTHER);
            }

        }
        return -1;
    }
}
