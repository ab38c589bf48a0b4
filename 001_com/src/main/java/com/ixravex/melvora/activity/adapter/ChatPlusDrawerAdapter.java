/*
 * Lists the members of one channel for a side drawer, one row per user with no footer. Each row
 * shows the user's image, a name built from the username split on "||", and badges marking the
 * channel owner and the signed-in user. When the signed-in user owns the channel, every other
 * member's row gets a button that, after a confirmation dialog, asks ObnoVex to remove that member
 * from the channel.
 */
package com.ixravex.melvora.activity.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixravex.melvora.R;
import com.ixravex.melvora.databinding.ChatDrawerListItemBinding;
import com.ixravex.melvora.internal.GlideApp;
import com.ixravex.melvora.internal.GlideRequest;
import com.ixravex.melvora.internal.dialog.MelvoraDialog;

import io.obnovex.ObnoVex;
import io.obnovex.entity.channel.TPChannel;
import io.obnovex.entity.user.TPUser;

import java.util.ArrayList;

public class ChatPlusDrawerAdapter extends RecyclerView.Adapter{

    // Context
    private Context        context;

    // Glide
    private final GlideRequest<Drawable> requestBuilder;

    // Manager
    private FragmentManager fragmentManager;

    // Data
    private TPChannel tpChannel;
    /**
     * Replaced by the caller's list in the constructor; positions map one to one onto this list.
     */
    private ArrayList<TPUser> itemArray = new ArrayList<>();


    public ChatPlusDrawerAdapter(Context context, FragmentManager fragmentManager, TPChannel tpChannel, ArrayList<TPUser> items) {
        this.context            = context;
        this.fragmentManager    = fragmentManager;
        this.tpChannel          = tpChannel;
        this.itemArray          = items;

        requestBuilder = GlideApp.with(context).asDrawable();
        // Stable ids come from getItemId, which hashes the user's image URL, id and username
        // together.
        setHasStableIds(true);
    }



    // ViewHolder
    private class DefaultViewHolder extends RecyclerView.ViewHolder {

        public final ChatDrawerListItemBinding binding;

        public DefaultViewHolder(ChatDrawerListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup   parent,
            int                  viewType) {

        return new DefaultViewHolder(ChatDrawerListItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder holder,
            int                               position) {
        try {
            DefaultViewHolder bind = ((DefaultViewHolder)holder);
            TPUser me = ObnoVex.getCurrentUser();
            // A username "Ann||Team" splits into "Ann" and "Team" and is shown as "Ann (Team)";
            // with no "||" the parentheses are left empty.
            String[] split = itemArray.get(position).getUsername().split("\\|\\|", 2);
            String ownerId = tpChannel.getChannelOwnerId();

            bind.binding.icon.setImageURI(itemArray.get(position).getProfileImageUrl());
            bind.binding.owner.setVisibility(itemArray.get(position).getUserId().equals(ownerId) ? View.VISIBLE : View.GONE);
            bind.binding.me.setVisibility(me.getUserId().equals(itemArray.get(position).getUserId()) ? View.VISIBLE : View.GONE);
            bind.binding.name.setText(String.format("%s (%s)", split.length > 0 ? split[0] : "", split.length > 1 ? split[1] : ""));
            // The kick button appears only when the owner is looking at someone else's row.
            if(me.getUserId().equals(ownerId) && !me.getUserId().equals(itemArray.get(position).getUserId())){
                // The user id is stored on the view and read back in the click listener, so the
                // dialog acts on the user this row was last bound to.
                bind.binding.status.setTag(itemArray.get(position).getUserId());
                bind.binding.status.setVisibility(View.VISIBLE);
                bind.binding.status.setBackgroundColor(ContextCompat.getColor(context, R.color.main_color_dark));
                bind.binding.status.setText(R.string.chat_act_member_kick);
                bind.binding.status.setTextColor(ContextCompat.getColor(context, R.color.ach_color_white));
                bind.binding.status.setOnClickListener(view -> {
                    String userId = (String)view.getTag();
                    // Confirming calls removeMemberToChannel with no callback, so this list is not
                    // changed here; the row goes away only when the host updates itemArray and
                    // notifies the adapter.
                    new MelvoraDialog(context)
                            .setMessage(R.string.chat_act_member_kick_dialog)
                            .setPositiveButton(context.getString(R.string.confirm), (dialog, which) -> ObnoVex.removeMemberToChannel(tpChannel, userId, null))
                            .setNegativeButton(context.getString(R.string.cancel), null)
                            .show();
                });
            }else {
                // Hiding the button on every other row is needed because holders are recycled;
                // without it a kick button from an earlier row could show on the owner's or the
                // user's own row.
                bind.binding.status.setVisibility(View.GONE);
            }
        }catch(Exception ex) {
            // Any exception while binding is recorded and swallowed, leaving the row partly
            // filled.
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    @Override
    public int getItemCount() {

        return itemArray.size();
    }

    @Override
    public long getItemId(int position) {

        // Changing a user's image URL, id or username gives the row a new id, so RecyclerView
        // treats it as a different item.
        return (itemArray.get(position).getProfileImageUrl() + itemArray.get(position).getUserId() + itemArray.get(position).getUsername()).hashCode();
    }

    public TPUser getItem(
            int        position) {

        try {

            return itemArray.get(position);

        }catch(Exception ex) {
            // Out-of-range positions print the stack trace and return null rather than throwing.
            ex.printStackTrace();
            return null;
        }
    }
}
