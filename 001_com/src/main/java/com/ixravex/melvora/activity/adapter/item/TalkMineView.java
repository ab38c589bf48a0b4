/*
 * Renders one outgoing message row: the bubble and text color follow the room theme, and the row
 * shows the message text plus either a send time or a send-status icon. bind stores the message,
 * so a tap on the status icon, routed to status(), can hand it to the listener.
 */
package com.ixravex.melvora.activity.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.annimon.stream.Optional;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.internal.rv.OnItemClickListener;
import com.ixravex.melvora.model.talk.TalkMessage;
import com.ixravex.melvora.model.talk.TalkRoom;
import com.ixravex.melvora.util.DateUtil;

public class TalkMineView extends ConstraintLayout {

    /**
     * Both tables have seven entries indexed by room theme, so bind needs a theme from 0 to 6.
     */
    private static final int[] MESSAGE_BG = {R.drawable.icon_message_bg_2, R.drawable.talk_message_kakao_mine, R.drawable.talk_message_line_mine, R.drawable.talk_message_facebook_mine, R.drawable.talk_message_mypeople_mine, R.drawable.talk_message_between_mine, R.drawable.talk_message_wechat_mine};
    private static final int[] MESSAGE_TEXT_COLOR = {R.color.ach_color_white, R.color.ach_color_contents, R.color.ach_color_contents, R.color.ach_color_white, R.color.ach_color_contents, R.color.ach_color_contents, R.color.ach_color_contents};

    View contentLayout;
    TextView message;
    SimpleDraweeView status;
    TextView time;
    SimpleDraweeView faceTalkIcon;

    private OnItemClickListener<TalkMessage> onStatusClickListener;
    private TalkMessage item;

    public TalkMineView(Context context) {
        super(context);
    }

    public void setOnStatusClickListener(OnItemClickListener<TalkMessage> onStatusClickListener) {
        this.onStatusClickListener = onStatusClickListener;
    }

    public void bind(TalkRoom room, TalkMessage item) {
        this.item = item;
        contentLayout.setBackgroundResource(MESSAGE_BG[room.getTheme()]);
        message.setTextColor(getResources().getColor(MESSAGE_TEXT_COLOR[room.getTheme()]));
        message.setText(item.getMessage());
        // 1: sent, 2: failed, 3: sending
        switch (item.getStatus()) {
            // Only a sent message shows its time: today's as hours and minutes, older ones as
            // month and day, decided by comparing year-month-day strings.
            case 1:
                status.setVisibility(GONE);
                time.setVisibility(VISIBLE);
                String currentDay = DateUtil.getDateFromMills("yyyyMMdd", System.currentTimeMillis());
                String talkDay = DateUtil.getDateFromMills("yyyyMMdd", item.getTimestamp());

                time.setText(DateUtil.getDateFromMills((currentDay.equals(talkDay)) ? "HH:mm" : "MM.dd", item.getTimestamp()));
                break;
            // Failed and sending both hide the time and show an icon. Status values other than 1
            // to 3 touch neither view, so both keep whatever the previous bind set.
            case 2:
                status.setVisibility(VISIBLE);
                time.setVisibility(GONE);
                status.setActualImageResource(R.drawable.ic_talk_fail);
                break;
            case 3:
                status.setVisibility(VISIBLE);
                time.setVisibility(GONE);
                status.setActualImageResource(R.drawable.ic_talk_sending);
                break;
        }

        // 1: face talk started, 2 and 3: face talk ended
        switch (item.getFaceTalkStatus()) {
            case 1:
                faceTalkIcon.setVisibility(VISIBLE);
                faceTalkIcon.setActualImageResource(R.drawable.ic_talk_facetalk_start);
                break;
            case 2:
            case 3:
                faceTalkIcon.setVisibility(VISIBLE);
                faceTalkIcon.setActualImageResource(R.drawable.ic_talk_facetalk_end);
                break;
            // Any other face talk status hides the icon.
            default:
                faceTalkIcon.setVisibility(GONE);
                break;
        }
    }

    /**
     * Ignores the tap when no listener is set; otherwise it passes the message from the last bind.
     */
    void status() {
        Optional.ofNullable(onStatusClickListener)
                .ifPresent(listener -> listener.onItemClick(item));
    }
}
