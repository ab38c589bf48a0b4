/*
 * Shows one chat room in a list: its title and an occupancy count, with the image always hidden.
 */
package com.ixravex.melvora.activity.adapter.item;

import android.content.Context;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.model.chat.ChatRoom;

public class ChatListView extends ConstraintLayout {

    SimpleDraweeView image;

    TextView title;

    TextView count;

    public ChatListView(Context context) {
        super(context);
    }

    public void bind(ChatRoom item) {
        image.setVisibility(GONE);
        title.setText(item.getTitle());
        // Count and maximum are joined with a slash, for example 3 and 10 give "3/10".
        count.setText(String.format("%s/%s", item.getCount(), item.getMaxCount()));
    }
}
