/*
 * Renders a message from another member. bind stores date and time strings on the messages and
 * shows the date header only when the day differs from the message above. It shows either a media
 * thumbnail or the text, and fills in the sender's nick and icon from the message's slot. Taps on
 * the icon, nick and image and a long press on the message pass the item from the last bind to
 * listeners, and do nothing while the matching listener is unset.
 */
package com.ixravex.melvora.activity.adapter.item;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.internal.rv.OnItemClickListener;
import com.ixravex.melvora.model.Media;
import com.ixravex.melvora.model.chat.ChatMedia;
import com.ixravex.melvora.model.chat.ChatMessage;
import com.ixravex.melvora.util.DateUtil;

public class ChatOtherView extends ConstraintLayout {

    TextView nick;
    TextView date;
    TextView message;
    TextView time;
    SimpleDraweeView icon;
    SimpleDraweeView image;

    private OnItemClickListener<ChatMessage> onUserClickListener;
    private OnItemClickListener<ChatMessage> onMessageLongClickListener;
    private OnItemClickListener<ChatMessage> onMediaClickListener;

    private ChatMessage item;

    public ChatOtherView(Context context) {
        super(context);
    }

    public void setOnMediaClickListener(OnItemClickListener<ChatMessage> onMediaClickListener) {
        this.onMediaClickListener = onMediaClickListener;
    }

    public void setOnMessageLongClickListener(OnItemClickListener<ChatMessage> onMessageLongClickListener) {
        this.onMessageLongClickListener = onMessageLongClickListener;
    }

    public void setOnUserClickListener(OnItemClickListener<ChatMessage> onUserClickListener) {
        this.onUserClickListener = onUserClickListener;
    }

    public void bind(ChatMessage aboveItem, ChatMessage item){
        this.item = item;

        // The date is written back to each message, so later binds of the same message skip the
        // formatting and the comparison below uses one stored string.
        Stream.of(aboveItem, item)
                .withoutNulls()
                .filter(i -> TextUtils.isEmpty(i.getDate()))
                .forEach(i -> i.setDate(DateUtil.getDateFromMills("yyyy.MM.dd EEE", i.getTimestamp())));

        Optional.ofNullable(item)
                .filter(m -> TextUtils.isEmpty(m.getTime()))
                .ifPresent(m -> m.setTime(DateUtil.getDateFromMills("aa hh:mm", m.getTimestamp())));

        // With no message above, the header is always shown; with one above, it is hidden only
        // when the two date strings match exactly.
        Optional.ofNullable(aboveItem)
                .map(ChatMessage::getDate)
                .filter(item.getDate()::equals)
                .executeIfPresent(s -> date.setVisibility(GONE))
                .executeIfAbsent(() -> {
                    date.setVisibility(VISIBLE);
                    date.setText(item.getDate());
                });

        // A missing media, thumbnail or path shows the text instead.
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

        // The time text is set on every bind, but its visibility is never changed here, unlike the
        // sent-message view.
        time.setText(item.getTime());
        nick.setText(item.getSlot().getNick());
        icon.setImageURI(item.getSlot().getIcon());
    }

    void image(){
        Optional.ofNullable(onMediaClickListener)
                .ifPresent(l -> l.onItemClick(item));
    }

    void onUserClick() {
        Optional.ofNullable(onUserClickListener)
                .ifPresent(l -> l.onItemClick(item));
    }

    void onMessageLongClick() {
        Optional.ofNullable(onMessageLongClickListener)
                .ifPresent(l -> l.onItemClick(item));
    }
}
