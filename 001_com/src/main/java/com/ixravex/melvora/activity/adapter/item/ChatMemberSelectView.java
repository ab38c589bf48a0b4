/*
 * Renders one slot of a member picker in one of three states chosen by bind. A member with a
 * non-empty id shows its icon, nick and name. A member with a null or empty id shows an "add"
 * slot. A null item shows the same "add" look with the lock visible.
 */
package com.ixravex.melvora.activity.adapter.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.annimon.stream.Optional;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.model.chat.ChatMember;

public class ChatMemberSelectView extends ConstraintLayout{

    /**
     * These child views stay null until they are looked up from the inflated layout, and bind uses
     * them all without checks, so they must be set before bind runs.
     */
    SimpleDraweeView image;
    TextView nick;
    TextView name;
    View lock;

    public ChatMemberSelectView(Context context) {
        super(context);
    }

    public void bind(ChatMember item){
        Optional.ofNullable(item)
                .executeIfPresent(i -> Optional.ofNullable(i.getMemberId())
                        .filterNot(TextUtils::isEmpty)
                        .executeIfPresent(s -> {
                            image.setImageURI(i.getIcon());
                            nick.setTextColor(ContextCompat.getColor(getContext(), R.color.ach_color_black));
                            nick.setText(i.getNick());
                            name.setVisibility(VISIBLE);
                            // Falls back to the member id when no member name is set; the id is
                            // non-empty in this branch, so a real member never shows a blank
                            // second line.
                            name.setText(i.getMemberName() == null ? i.getMemberId() : i.getMemberName());
                            lock.setVisibility(GONE);
                        })
                        .executeIfAbsent(() -> {
                            // An empty URI clears any icon left by a previous bind of this view.
                            image.setImageURI("");
                            nick.setTextColor(ContextCompat.getColor(getContext(), R.color.ach_color_contents));
                            nick.setText(R.string.chat_member_select_act_add);
                            name.setVisibility(GONE);
                            lock.setVisibility(GONE);
                        }))
                .executeIfAbsent(() -> {
                    image.setImageURI("");
                    nick.setTextColor(ContextCompat.getColor(getContext(), R.color.ach_color_contents));
                    nick.setText(R.string.chat_member_select_act_add);
                    name.setVisibility(GONE);
                    // Only a null item shows the lock; the empty-id branch above hides it.
                    lock.setVisibility(VISIBLE);
                });
    }
}
