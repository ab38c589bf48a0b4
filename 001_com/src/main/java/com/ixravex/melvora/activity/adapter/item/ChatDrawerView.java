/*
 * Shows one chat member in the drawer list and handles taps on its status label. bind stores the
 * member and fills avatar, badges, name and status. Which status text appears depends on whether
 * the member has an id. The tap itself is wired by ChatDrawerView_, which calls status(). status()
 * then forwards the member last passed to bind to the listener set through
 * setOnStatusClickListener.
 */
package com.ixravex.melvora.activity.adapter.item;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.annimon.stream.Optional;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.internal.rv.OnItemClickListener;
import com.ixravex.melvora.model.chat.ChatMember;

public class ChatDrawerView extends ConstraintLayout {

    SimpleDraweeView icon;

    SimpleDraweeView owner;

    TextView name;

    TextView status;

    TextView me;

    /**
     * Last bound member; status() reports this one, so it is overwritten on every bind.
     */
    private ChatMember item;

    /**
     * Optional; while null, taps on status are ignored.
     */
    private OnItemClickListener<ChatMember> onStatusClickListener;

    public ChatDrawerView(Context context) {
        super(context);
    }

    public void setOnStatusClickListener(OnItemClickListener<ChatMember> onStatusClickListener) {
        this.onStatusClickListener = onStatusClickListener;
    }

    public void bind(ChatMember item, boolean isOwner) {
        this.item = item;

        icon.setImageURI(item.getIcon());
        // The owner badge follows item.isOwner(). This is separate from the isOwner argument,
        // which decides only whether the status control is offered below.
        owner.setVisibility(item.isOwner() ? VISIBLE : GONE);
        me.setVisibility(item.isMe() ? VISIBLE : GONE);

        // A non-null, non-empty id takes the first branch; a null or empty id takes the inviting
        // branch in executeIfAbsent.
        Optional.ofNullable(item.getId())
                .filterNot(TextUtils::isEmpty)
                .executeIfPresent(id -> {
                    // The name falls back to memberId when memberName is null. For example, nick
                    // "Ann", memberName null and memberId "u42" give "Ann (u42)".
                    name.setText(String.format("%s (%s)", item.getNick(), item.getMemberName() == null ? item.getMemberId() : item.getMemberName()));
                    // The kick label appears only when isOwner is true and the row is not the
                    // user's own. Every other member with an id gets status hidden.
                    if (isOwner && !item.isMe()) {
                        status.setVisibility(VISIBLE);
                        // This branch sets a colour background and the other sets a drawable. Each
                        // branch writes its own background, text and colour, so a recycled row
                        // shows none of the other state's styling.
                        status.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.main_color_dark));
                        status.setText(R.string.chat_act_member_kick);
                        status.setTextColor(ContextCompat.getColor(getContext(), R.color.ach_color_white));
                    } else {
                        status.setVisibility(GONE);
                    }
                }).executeIfAbsent(() -> {
            // Without an id, only the memberName, or memberId as a fallback, is shown, and status
            // is always visible with the inviting label.
            name.setText(item.getMemberName() == null ? item.getMemberId() : item.getMemberName());
            status.setVisibility(VISIBLE);
            status.setBackgroundResource(R.drawable.chat_inviting_bg);
            status.setText(R.string.chat_act_member_inviting);
            status.setTextColor(ContextCompat.getColor(getContext(), R.color.main_color));
        });
    }

    /**
     * Called from the click listener that ChatDrawerView_ attaches to status.
     */
    void status() {
        Optional.ofNullable(onStatusClickListener).ifPresent(it -> it.onItemClick(item));
    }
}
