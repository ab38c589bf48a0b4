/*
 * Row that summarises a TalkRoom: its icon, its name, a marker when it is the main room, and a
 * preview of its last message with a short timestamp. When the room has no messages, the row shows
 * a placeholder instead.
 */
package com.ixravex.melvora.fragment.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.annimon.stream.Stream;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.model.talk.TalkRoom;
import com.ixravex.melvora.util.DateUtil;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.talk_config_room_list_item)
public class TalkConfigRoomView extends ConstraintLayout {
    @ViewById
    SimpleDraweeView icon;
    @ViewById
    TextView name, date;
    @ViewById
    TextView message;
    @ViewById
    View isMain;

    public TalkConfigRoomView(Context context) {
        super(context);
    }

    public void bind(TalkRoom talkRoom) {
        icon.setImageURI(talkRoom.getIcon());
        // Both states are set, so a recycled row does not keep a stale marker.
        isMain.setVisibility(talkRoom.isMain() ? VISIBLE : GONE);
        name.setText(talkRoom.getName());
        // ofNullable turns a null message list into an empty stream, so null and empty lists take
        // the same path. findLast picks the final message in list order.
        Stream.ofNullable(talkRoom.getMessages())
                .findLast()
                .executeIfPresent(talkMessage ->   {
                    // Comparing the two yyyyMMdd strings tests whether both fall on the same
                    // calendar day. For example, a message from 23:50 yesterday gives a different
                    // string from today's and is shown as MM.dd.
                    String nowDate = DateUtil.getDateFromMills("yyyyMMdd", System.currentTimeMillis());
                    String messageDate = DateUtil.getDateFromMills("yyyyMMdd", talkMessage.getTimestamp());
                    // Messages from today show the time, older ones the date
                    date.setText(DateUtil.getDateFromMills(nowDate.equals(messageDate) ? "HH:mm" : "MM.dd",
                            talkMessage.getTimestamp()));
                    message.setText(talkMessage.getMessage());
                }).executeIfAbsent(() -> {
            // Both fields are reset, so a recycled row does not keep the previous room's date or
            // message.
            date.setText("");
            message.setText(R.string.config_talk_tab_talkroom_message_null);
        });
    }
}
