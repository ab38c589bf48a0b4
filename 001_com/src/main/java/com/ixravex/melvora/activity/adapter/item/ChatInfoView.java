/*
 * Shows a system line in a chat, such as a member entering or leaving, formatted with that
 * member's nick.
 */
package com.ixravex.melvora.activity.adapter.item;

import android.content.Context;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.annimon.stream.Optional;
import com.ixravex.melvora.R;
import com.ixravex.melvora.model.chat.ChatMessage;

public class ChatInfoView extends ConstraintLayout {

    TextView info;

    public ChatInfoView(Context context) {
        super(context);
    }

    public void bind(ChatMessage item) {
        // Switching on a null String throws a NullPointerException, so null becomes "". That
        // matches no case, like any other unknown message, and info keeps its current text. Both
        // cases read item.getSlot().getNick(), so the slot must be non-null for them.
        String message = Optional.ofNullable(item.getMessage()).orElse("");

        switch (message) {
            case "enter":
                info.setText(getContext().getString(R.string.chat_act_enter, item.getSlot().getNick()));
                break;
            case "leave":
                info.setText(getContext().getString(R.string.chat_act_leave, item.getSlot().getNick()));
                break;
        }
    }
}
