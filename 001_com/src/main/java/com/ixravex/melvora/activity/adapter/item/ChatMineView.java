/*
 * Renders a message sent by the current user. bind stores date and time strings on this message
 * and the one above it. It then sets the date header, time and status icon from the send status,
 * and shows either a media thumbnail or the text. A tap on the image and a long press on the
 * message pass the stored item to listeners set beforehand; with no listener set, they do nothing.
 */
package com.ixravex.melvora.activity.adapter.item;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.internal.rv.OnItemClickListener;
import com.ixravex.melvora.model.Media;
import com.ixravex.melvora.model.chat.ChatMedia;
import com.ixravex.melvora.model.chat.ChatMessage;
import com.ixravex.melvora.util.DateUtil;

public class ChatMineView extends ConstraintLayout {

    TextView date;
    TextView message;
    TextView time;
    SimpleDraweeView image;
    SimpleDraweeView status;

    private OnItemClickListener<ChatMessage> onMessageLongClickListener;
    private OnItemClickListener<ChatMessage> onMediaClickListener;
    /**
     * Message from the latest bind, handed to the click listeners.
     */
    private ChatMessage item;

    public ChatMineView(Context context) {
        super(context);
    }

    public void setOnMessageLongClickListener(OnItemClickListener<ChatMessage> onMessageLongClickListener) {
        this.onMessageLongClickListener = onMessageLongClickListener;
    }

    public void setOnMediaClickListener(OnItemClickListener<ChatMessage> onMediaClickListener) {
        this.onMediaClickListener = onMediaClickListener;
    }

    public void bind(ChatMessage aboveItem, ChatMessage item) {
        this.item = item;

        // Both messages get a date string so the header check below compares like with like; the
        // format has no time of day, so two timestamps on the same calendar day give equal
        // strings. The value is stored on the message, so later binds skip the formatting.
        Stream.of(aboveItem, item)
                .withoutNulls()
                .filter(i -> TextUtils.isEmpty(i.getDate()))
                .forEach(i -> i.setDate(DateUtil.getDateFromMills("yyyy.MM.dd EEE", i.getTimestamp())));

        // The time is only computed when empty, so a value already set on the message is kept.
        Optional.ofNullable(item)
                .filter(m -> TextUtils.isEmpty(m.getTime()))
                .ifPresent(m -> m.setTime(DateUtil.getDateFromMills("aa hh:mm", m.getTimestamp())));

        // 0: sent, 1: sending, 2: failed; any other status leaves the views unchanged
        switch (Optional.ofNullable(item.getStatus()).orElse(0)) {
            case 1:
                date.setVisibility(GONE);
                time.setVisibility(GONE);
                status.setVisibility(VISIBLE);
                status.setActualImageResource(R.drawable.ic_talk_sending);
                break;
            case 2:
                date.setVisibility(GONE);
                time.setVisibility(GONE);
                status.setVisibility(VISIBLE);
                status.setActualImageResource(R.drawable.ic_talk_fail);
                break;
            case 0:
                // The header is hidden only when the message above has the same date string. For
                // example, two messages sent on one day show the header once, above the earlier
                // one.
                Optional.ofNullable(aboveItem)
                        .map(ChatMessage::getDate)
                        .filter(item.getDate()::equals)
                        .executeIfPresent(s -> date.setVisibility(GONE))
                        .executeIfAbsent(() -> {
                            date.setVisibility(VISIBLE);
                            date.setText(item.getDate());
                        });

                time.setVisibility(VISIBLE);
                time.setText(item.getTime());

                status.setVisibility(GONE);
        }

        // If the media, its thumbnail or its path is missing, the view falls back to showing the
        // message text.
        Optional.ofNullable(item.getMedia())
                .map(ChatMedia::getThumbnail)
                .map(Media::getPath)
                .executeIfPresent(s -> {
                    message.setVisibility(GONE);
                    image.setVisibility(VISIBLE);
                    image.setImageURI(s);
                })
                .executeIfAbsent(() -> {
                    message.setVisibility(VISIBLE);
                    image.setVisibility(GONE);
                    message.setText(item.getMessage());
                });
    }

    void image(){
        Optional.ofNullable(onMediaClickListener)
                .ifPresent(l -> l.onItemClick(item));
    }

    void onMessageLongClick() {
        Optional.ofNullable(onMessageLongClickListener)
                .ifPresent(l -> l.onItemClick(item));
    }
}
