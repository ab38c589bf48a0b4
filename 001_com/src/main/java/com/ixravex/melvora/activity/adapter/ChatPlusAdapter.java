/*
 * Builds the rows of a chat screen from a list of channel messages, plus one footer row after the
 * last message. getItemViewType sorts each position into a footer, a system notice, the signed-in
 * user's text, someone else's text or a blank row, and onBindViewHolder sends each type to its own
 * bind method. Each text and notice row shows a day header when the next message in the list falls
 * on a different day. A long press on a text copies it, or, for the channel owner, opens a menu
 * that can also write the text into the channel's data as its notice. Binding the footer asks the
 * host for more messages each time it happens.
 */
package com.ixravex.melvora.activity.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonObject;
import com.ixravex.melvora.R;
import com.ixravex.melvora.databinding.ChatListItemInfoBinding;
import com.ixravex.melvora.databinding.ChatListItemMineBinding;
import com.ixravex.melvora.databinding.ChatListItemMoreBinding;
import com.ixravex.melvora.databinding.ChatListItemOtherBinding;
import com.ixravex.melvora.fragment.BottomSheetMenuFragment;
import com.ixravex.melvora.fragment.BottomSheetMenuFragment_;
import com.ixravex.melvora.fragment.ChatProfilePreviewFragment_;
import com.ixravex.melvora.internal.GlideApp;
import com.ixravex.melvora.internal.GlideRequest;
import com.ixravex.melvora.util.DateUtil;

import io.obnovex.ObnoVex;
import io.obnovex.entity.channel.TPChannel;
import io.obnovex.entity.channel.TPMessage;

import java.util.ArrayList;

/**
 * Chat message list for one ObnoVex channel. Each message renders as mine, other or info. One
 * extra footer row after the last message asks the host for more messages whenever it is bound.
 */
public class ChatPlusAdapter extends RecyclerView.Adapter{

    // Constants
    private static final int VIEW_TYPE_MINE  = 1001;
    private static final int VIEW_TYPE_OTHER = 1002;
    private static final int VIEW_TYPE_INFO  = 1003;
    private static final int VIEW_TYPE_MORE  = 1004;
    /**
     * Used for any message whose type is neither "custom" nor "text", or whose lookup threw; it
     * gets a bare View, and no bind method touches it.
     */
    private static final int VIEW_TYPE_EMPTY = 1005;

    // Context
    private Context        context;
    /**
     * Called from onBindViewHolder on every bind of the footer; when null, the footer row does
     * nothing.
     */
    private ChatPlusListMore chatPlusListMore;

    // Glide
    private final GlideRequest<Drawable> requestBuilder;

    // Manager
    private FragmentManager fragmentManager;
    /**
     * Target of both copy paths in the long-press handlers.
     */
    private ClipboardManager clipboardManager;

    // Data
    private TPChannel tpChannel;
    /**
     * Replaced by the caller's list in the constructor, so it is the same object the caller holds;
     * message i sits at position i and the footer at position size.
     */
    private ArrayList<TPMessage> itemArray = new ArrayList<>();


    public ChatPlusAdapter(Context context, FragmentManager fragmentManager, TPChannel tpChannel, ArrayList<TPMessage> items, ChatPlusListMore chatPlusListMore) {
        this.context            = context;
        this.fragmentManager    = fragmentManager;
        this.tpChannel          = tpChannel;
        this.itemArray          = items;
        this.chatPlusListMore   = chatPlusListMore;

        requestBuilder = GlideApp.with(context).asDrawable();
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Stable ids come from getItemId, which hashes the message id for message rows and gives
        // the footer a fixed constant.
        setHasStableIds(true);
    }



    // ViewHolder
    private class MineViewHolder extends RecyclerView.ViewHolder {

        public final ChatListItemMineBinding binding;

        public MineViewHolder(ChatListItemMineBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private class OtherViewHolder extends RecyclerView.ViewHolder {

        public final ChatListItemOtherBinding binding;

        public OtherViewHolder(ChatListItemOtherBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private class InfoViewHolder extends RecyclerView.ViewHolder {

        public final ChatListItemInfoBinding binding;

        public InfoViewHolder(ChatListItemInfoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private class MoreViewHolder extends RecyclerView.ViewHolder {

        public final ChatListItemMoreBinding binding;

        public MoreViewHolder(ChatListItemMoreBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup   parent,
            int                  viewType) {

        if(viewType == VIEW_TYPE_MINE) {
            return new MineViewHolder(ChatListItemMineBinding.inflate(LayoutInflater.from(context), parent, false));
        }else if(viewType == VIEW_TYPE_OTHER) {
            return new OtherViewHolder(ChatListItemOtherBinding.inflate(LayoutInflater.from(context), parent, false));
        }else if(viewType == VIEW_TYPE_INFO) {
            return new InfoViewHolder(ChatListItemInfoBinding.inflate(LayoutInflater.from(context), parent, false));
        }else if(viewType == VIEW_TYPE_EMPTY) {
            // A plain empty View with no binding, so blank rows take no space from any layout and
            // keep no state.
            return new RecyclerView.ViewHolder(new View(context)) {};
        }else {
            // Any type not matched above falls here, which is how VIEW_TYPE_MORE gets the footer
            // layout.
            return new MoreViewHolder(ChatListItemMoreBinding.inflate(LayoutInflater.from(context), parent, false));
        }
    }

    @Override
    public void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder holder,
            int                               position) {
        // Any exception while binding is recorded to Crashlytics and swallowed, so one bad message
        // leaves its row partly filled instead of stopping the list.
        try {
            // VIEW_TYPE_EMPTY has no case, so blank rows are left exactly as created.
            switch (getItemViewType(position)) {
                case VIEW_TYPE_MINE :
                    onBindMineViewHoler((MineViewHolder)holder, position);
                    break;
                case VIEW_TYPE_OTHER:
                    onBindOtherViewHolder((OtherViewHolder)holder, position);
                    break;
                case VIEW_TYPE_INFO:
                    onBindInfoViewHolder((InfoViewHolder)holder, position);
                    break;
                case VIEW_TYPE_MORE:
                    if(chatPlusListMore != null){
                        // Runs on every bind of the footer, including rebinds after scrolling away
                        // and back, so the host must cope with repeated calls.
                        chatPlusListMore.hasMore();
                    }
                    break;
            }
        }catch(Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    @Override
    public int getItemViewType(int position) {

        // The footer check must come first because the footer's position equals itemArray.size()
        // and has no message; with 3 messages the count is 4 and position 3 is the footer.
        if (position == getItemCount() - 1) {
            return VIEW_TYPE_MORE;
        }

        try {
            // A null type, null user id or missing current user throws here and is caught below,
            // which turns the row blank.
            TPMessage item = itemArray.get(position);
            if(item.getType().equals("custom")){
                return VIEW_TYPE_INFO;
            }
            if(item.getType().equals("text")){
                // Text messages are split by sender: the signed-in user's own messages get the
                // mine layout, all others the other layout.
                if (item.getUserId().equals(ObnoVex.getCurrentUser().getUserId())) {
                    return VIEW_TYPE_MINE;
                } else {
                    return VIEW_TYPE_OTHER;
                }
            }
        }catch (Exception ex){
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
        // Any other message type, or a failed lookup, renders as an empty row.
        return VIEW_TYPE_EMPTY;
    }

    @Override
    public int getItemCount() {

        // An empty list yields no rows at all, not even the footer, so load-more requests start
        // only once at least one message is present.
        return itemArray.size() == 0 ? 0 : itemArray.size()+1;
    }

    @Override
    public long getItemId(int position) {

        try {
            if(getItemViewType(position) == VIEW_TYPE_MORE){
                // The footer, and any position whose lookup throws, share this one fixed id.
                return 3357525;
            }
            // Keyed on the message id alone, so a row keeps its id while its text or time changes.
            return itemArray.get(position).getMessageId().hashCode();
        }catch (Exception ex){
            return 3357525;
        }
    }

    /**
     * Returns null for any position outside itemArray, including the footer index; the bind
     * methods rely on this to detect the last message.
     */
    public TPMessage getItem(
            int        position) {

        try {

            return itemArray.get(position);

        }catch(Exception ex) {
            return null;
        }
    }

    /**
     * Writes a message's text into the channel's data as the current notice and pushes it with
     * updateChannel, keeping the channel's member limit and name as they are.
     */
    private void updateNotice(TPMessage item){
        // The notice id is the current time in milliseconds as a string, so setting the same text
        // twice still produces a new id.
        String noticeId = String.valueOf(System.currentTimeMillis());
        String noticeMessage = item.getText();

        JsonObject json = null;
        try {
            json = tpChannel.getData();
        }
        catch(Exception ex){
            FirebaseCrashlytics.getInstance().recordException(ex);
            // If reading the channel data throws, the notice goes into a fresh object, so the
            // channel's other data keys are not carried over in that case.
            json = new JsonObject();
        }
        json.addProperty("noticeId", noticeId);
        json.addProperty("noticeMessage", noticeMessage);

        // Passes the channel, its unchanged member limit and name, and the edited data; the
        // remaining arguments are passed as null.
        ObnoVex.updateChannel(tpChannel, tpChannel.getMemberMaxCount(), true, tpChannel.getChannelName(), null, null, json, null);
    }

    private void onBindMineViewHoler(
            MineViewHolder holder,
            int            position) {
        try{
            TPMessage item = getItem(position);
            // For the last message getItem returns null, so nextDate is null and the day header
            // always shows on that row.
            TPMessage nextItem = getItem(position+1);

            String   date = DateUtil.getDateFromMills("yyyy.MM.dd EEE", item.getCreatedAt());
            String   nextDate = nextItem == null ? null : DateUtil.getDateFromMills("yyyy.MM.dd EEE", nextItem.getCreatedAt());
            String   time = DateUtil.getDateFromMills("aa hh:mm", item.getCreatedAt());

            // Dates are formatted with the same day pattern, so equal strings mean the same day; a
            // message followed by one from a different day shows its own date header.
            if(!date.equals(nextDate)){
                holder.binding.date.setText(date);
                holder.binding.date.setVisibility(View.VISIBLE);
            }else {
                holder.binding.date.setVisibility(View.GONE);
            }

            // A message id of "-1" swaps the time for the failure icon; both branches set both
            // views because holders are reused across rows.
            if(item.getMessageId().equals("-1")){
                holder.binding.time.setVisibility(View.GONE);
                holder.binding.status.setVisibility(View.VISIBLE);
                holder.binding.status.setActualImageResource(R.drawable.ic_talk_fail);
            }else {
                holder.binding.time.setVisibility(View.VISIBLE);
                holder.binding.status.setVisibility(View.GONE);
            }

            // The time text is set even when hidden, so it is ready if the row is rebound with a
            // normal id.
            holder.binding.time.setText(time);
            holder.binding.message.setText(item.getText());

            holder.binding.message.setOnLongClickListener(view -> {
                // The owner check runs when the press happens, not at bind time; only the channel
                // owner gets the menu, everyone else copies straight to the clipboard.
                if(tpChannel.getChannelOwnerId().equals(ObnoVex.getCurrentUser().getUserId())){
                    BottomSheetMenuFragment fragment = BottomSheetMenuFragment_.builder()
                            .arrayResId(R.array.chat_message)
                            .build();

                    // Menu index 0 copies the text and index 1 makes it the channel notice; any
                    // other index does nothing.
                    fragment.setOnItemClickListener(selected -> {
                        switch (selected) {
                            case 0 :
                                clipboardManager.setPrimaryClip(ClipData.newPlainText("text", item.getText()));
                                Toast.makeText(context, R.string.chat_act_copy_clipboard, Toast.LENGTH_LONG).show();
                                break;
                            case 1 :
                                updateNotice(item);
                                break;
                        }
                    });

                    fragment.show(fragmentManager, fragment.getTag());
                }else{
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("text", item.getText()));
                    Toast.makeText(context, R.string.chat_act_copy_clipboard, Toast.LENGTH_LONG).show();
                }

                // Returning true consumes the long press so it is not also handled as a click.
                return true;
            });
        }catch(Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    private void onBindOtherViewHolder(
            OtherViewHolder holder,
            int            position) {
        try{
            TPMessage item = getItem(position);
            TPMessage nextItem = getItem(position+1);

            // Usernames hold a name and a member part joined by "||"; with limit 2, "Ann||Team||X"
            // splits into "Ann" and "Team||X", and a name with no "||" gives one element, so the
            // member part falls back to an empty string.
            String[] split = item.getUsername().split("\\|\\|", 2);

            String   date = DateUtil.getDateFromMills("yyyy.MM.dd EEE", item.getCreatedAt());
            String   nextDate = nextItem == null ? null: DateUtil.getDateFromMills("yyyy.MM.dd EEE", nextItem.getCreatedAt());
            String   time = DateUtil.getDateFromMills("aa hh:mm", item.getCreatedAt());

            if(!date.equals(nextDate)){
                holder.binding.date.setText(date);
                holder.binding.date.setVisibility(View.VISIBLE);
            }else {
                holder.binding.date.setVisibility(View.GONE);
            }

            holder.binding.icon.setImageURI(item.getUserProfileImage());
            // The profile preview gets the split name and member parts and the same image URL the
            // row shows.
            holder.binding.icon.setOnClickListener(view -> {
                ChatProfilePreviewFragment_.builder()
                        .profileName(split.length > 0 ? split[0] : "")
                        .profileMember(split.length > 1 ? split[1] : "")
                        .profilePhotoUrl(item.getUserProfileImage())
                        .build()
                        .show(fragmentManager, ChatProfilePreviewFragment_.class.getName());
            });

            holder.binding.nick.setText(split.length > 0 ? split[0] : "");
            holder.binding.time.setText(time);
            holder.binding.message.setText(item.getText());

            // Same owner-only menu and copy fallback as the mine row.
            holder.binding.message.setOnLongClickListener(view -> {
                if(tpChannel.getChannelOwnerId().equals(ObnoVex.getCurrentUser().getUserId())){
                    BottomSheetMenuFragment fragment = BottomSheetMenuFragment_.builder()
                            .arrayResId(R.array.chat_message)
                            .build();

                    fragment.setOnItemClickListener(selected -> {
                        switch (selected) {
                            case 0 :
                                clipboardManager.setPrimaryClip(ClipData.newPlainText("text", item.getText()));
                                Toast.makeText(context, R.string.chat_act_copy_clipboard, Toast.LENGTH_LONG).show();
                                break;
                            case 1 :
                                updateNotice(item);
                                break;
                        }
                    });
                    fragment.show(fragmentManager, fragment.getTag());
                }else{
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("text", item.getText()));
                    Toast.makeText(context, R.string.chat_act_copy_clipboard, Toast.LENGTH_LONG).show();
                }

                return true;
            });
        }catch(Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    private void onBindInfoViewHolder(
            InfoViewHolder holder,
            int            position) {
        try{
            TPMessage item = getItem(position);
            TPMessage nextItem = getItem(position+1);

            // Only the name part of the split username is used in notice rows.
            String[] split = item.getUsername().split("\\|\\|", 2);

            String   date = DateUtil.getDateFromMills("yyyy.MM.dd EEE", item.getCreatedAt());
            String   nextDate = nextItem == null ? null : DateUtil.getDateFromMills("yyyy.MM.dd EEE", nextItem.getCreatedAt());

            if(!date.equals(nextDate)){
                holder.binding.date.setText(date);
                holder.binding.date.setVisibility(View.VISIBLE);
            }else {
                holder.binding.date.setVisibility(View.GONE);
            }

            // Any notice text without "(Member added)" is shown with the leave string, each
            // formatted with the member's name.
            if(item.getText().contains("(Member added)")){
                holder.binding.info.setText(String.format(context.getString(R.string.chat_act_enter), split.length > 0 ? split[0] : ""));
            }else {
                holder.binding.info.setText(String.format(context.getString(R.string.chat_act_leave), split.length > 0 ? split[0] : ""));
            }
        }catch(Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Implemented by the host to hear that the footer row has been bound.
     */
    public interface ChatPlusListMore{
        void hasMore();
    }
}
