/*
 * Row showing one taught request and response pair under a room's name and icon, with an optional
 * selection check box.
 */
package com.ixravex.melvora.activity.adapter.item;

import android.content.Context;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.model.talk.TalkRoom;
import com.ixravex.melvora.model.talk.TalkTeach;

public class TalkTeachListView extends ConstraintLayout {

    TextView request;
    TextView response;
    TextView name;
    SimpleDraweeView check;
    SimpleDraweeView icon;

    public TalkTeachListView(Context context) {
        super(context);
    }

    public void bind(TalkRoom talkRoom, TalkTeach talkTeach, int state) {
        request.setText(talkTeach.getRequest());
        response.setText(talkTeach.getResponse());
        name.setText(talkRoom.getName());
        // Loads the room icon string directly as a URI, with no placeholder fallback here.
        icon.setImageURI(talkRoom.getIcon());

        // 0: no check box, 1: check box shown
        switch (state) {
            // State 0 hides the check box. State 1 shows it checked or unchecked from the item's
            // selected flag. Any other state leaves it as the last bind set it.
            case 0:
                check.setVisibility(GONE);
                break;
            case 1:
                check.setVisibility(VISIBLE);
                check.setActualImageResource(
                        (talkTeach.isSelected()) ? R.drawable.checkbox_p : R.drawable.checkbox_n
                );
                break;
        }
    }
}
