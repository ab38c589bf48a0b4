/*
 * Shows a list of channels followed by one footer row, and asks the host for more channels each
 * time that footer is bound. Content rows show the channel name and a formatted member count
 * against the member limit, and pass the channel to the host's item listener when tapped. An empty
 * list shows no rows, not even the footer.
 */
package com.ixravex.melvora.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.databinding.ChatPlusListItemBinding;
import com.ixravex.melvora.databinding.ChatPlusListMoreItemBinding;

import io.obnovex.entity.channel.TPChannel;

import java.util.ArrayList;

public class ChatPlusListAdapter extends RecyclerView.Adapter{

    // Constants
    private static final int VIEW_TYPE_CONTENT = 1001;
    /**
     * Type of the single footer row at position itemArray.size().
     */
    private static final int VIEW_TYPE_MORE    = 1002;

    // Context
    private Context                   context;
    /**
     * Called on every bind of the footer; when null, the footer does nothing.
     */
    private ChatPlusListMoreListener  chatPlusListMoreListener;
    private ChatPlusListItemListener  chatPlusListItemListener;

    // Data
    private ArrayList<TPChannel> itemArray = new ArrayList<>();


    public ChatPlusListAdapter(Context context, ArrayList<TPChannel> items, ChatPlusListMoreListener chatPlusListMoreListener, ChatPlusListItemListener chatPlusListItemListener) {
        this.context                   = context;
        // The caller's list is used as is; the footer follows its last element.
        this.itemArray                 = items;
        this.chatPlusListMoreListener  = chatPlusListMoreListener;
        this.chatPlusListItemListener  = chatPlusListItemListener;

        setHasStableIds(true);
    }



    // ViewHolder
    private class ContentViewHolder extends RecyclerView.ViewHolder {

        public final ChatPlusListItemBinding binding;

        public ContentViewHolder(ChatPlusListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private class MoreViewHolder extends RecyclerView.ViewHolder {

        public final ChatPlusListMoreItemBinding binding;

        public MoreViewHolder(ChatPlusListMoreItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup   parent,
            int                  viewType) {

        if(viewType == VIEW_TYPE_MORE) {
            return new MoreViewHolder(ChatPlusListMoreItemBinding.inflate(LayoutInflater.from(context), parent, false));
        }else{
            return new ContentViewHolder(ChatPlusListItemBinding.inflate(LayoutInflater.from(context), parent, false));
        }
    }

    @Override
    public void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder holder,
            int                               position) {

        // Content rows are filled in; the footer's view holder is never touched, its bind only
        // signals the listener.
        if(getItemViewType(position) == VIEW_TYPE_CONTENT) {
            // The click listener captures this channel object, so a tap reports the channel this
            // row was bound with.
            TPChannel item = itemArray.get(position);

            ((ContentViewHolder)holder).binding.title.setText(item.getChannelName());
            ((ContentViewHolder)holder).binding.count.setText(String.format(context.getString(R.string.chat_create_act_count), item.getMemberCount(), item.getMemberMaxCount()));
            ((ContentViewHolder)holder).itemView.setOnClickListener(view -> {
                if(chatPlusListItemListener != null){
                    chatPlusListItemListener.onItemClicked(item);
                }
            });
        }else{
            if(chatPlusListMoreListener != null){
                chatPlusListMoreListener.hasMore();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {

        // With 5 channels the count is 6 and position 5 is the footer, which has no channel behind
        // it.
        if (position == getItemCount() - 1) {
            return VIEW_TYPE_MORE;
        } else {
            return VIEW_TYPE_CONTENT;
        }
    }

    @Override
    public int getItemCount() {

        // An empty list gives zero rows, so the load-more footer never shows until at least one
        // channel is present.
        return itemArray.size() == 0 ? 0 : itemArray.size()+1;
    }

    @Override
    public long getItemId(int position) {

        try {
            if (getItemViewType(position) == VIEW_TYPE_MORE) {
                return 3357525;
            } else {
                // Hashes the channel id, member limit and name joined as text, then adds the
                // member count, so the id changes when any of these changes; for example, one more
                // member raises the id by 1.
                return (itemArray.get(position).getChannelId() + itemArray.get(position).getMemberMaxCount() + itemArray.get(position).getChannelName()).hashCode() + itemArray.get(position).getMemberCount();
            }
        }catch (Exception ex){
            // A failed lookup falls back to the footer's fixed id.
            return 3357525;
        }
    }



    /**
     * Implemented by the host to hear that the footer row has been bound.
     */
    public interface ChatPlusListMoreListener{
        void hasMore();
    }

    /**
     * Implemented by the host to receive the channel whose row was tapped.
     */
    public interface ChatPlusListItemListener{
        void onItemClicked(TPChannel item);
    }
}
