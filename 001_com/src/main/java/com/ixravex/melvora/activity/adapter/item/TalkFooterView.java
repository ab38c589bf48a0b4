/*
 * Footer row showing a loading area whose background follows the room theme; visibility changes
 * are applied to an inner root view.
 */
package com.ixravex.melvora.activity.adapter.item;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixravex.melvora.R;
import com.ixravex.melvora.model.talk.TalkRoom;

public class TalkFooterView extends ConstraintLayout {

    /**
     * Indexed by room theme, so bind needs a theme from 0 to 6.
     */
    private static final int[] MESSAGE_BG = {R.drawable.icon_message_bg_1, R.drawable.talk_message_kakao_user, R.drawable.talk_message_line_user, R.drawable.talk_message_facebook_user, R.drawable.talk_message_mypeople_user, R.drawable.talk_message_between_user, R.drawable.talk_message_wechat_user};
    View rootLayout;
    View loadingLayout;

    public TalkFooterView(Context context) {
        super(context);
    }

    public void bind(TalkRoom room) {
        loadingLayout.setBackgroundResource(MESSAGE_BG[room.getTheme()]);
    }

    /**
     * Shows or hides the inner root layout rather than this view itself.
     */
    @Override
    public void setVisibility(int visibility) {
        rootLayout.setVisibility(visibility);
    }
}
