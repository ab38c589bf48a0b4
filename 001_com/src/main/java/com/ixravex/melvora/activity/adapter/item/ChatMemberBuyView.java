/*
 * Shows one way to earn a chat slot. A fixed title and description are picked from the item's
 * type, and optional progress and goal lines show the item's own title and description.
 */
package com.ixravex.melvora.activity.adapter.item;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.annimon.stream.Optional;
import com.ixravex.melvora.R;
import com.ixravex.melvora.model.chat.SlotBuy;

public class ChatMemberBuyView extends ConstraintLayout {

    TextView progress;

    TextView goal;

    TextView title;

    TextView des;


    public ChatMemberBuyView(Context context) {
        super(context);
    }

    public void bind(SlotBuy item) {
        // A null type becomes "" because switching on a null String throws. An empty or
        // unrecognised type matches no case and leaves title and des unchanged.
        String type = Optional.ofNullable(item.getType()).orElse("");

        // The three recognised keys are "byInvite", "byPurchase" and "byDailycheck". Each sets
        // both the title and description string resources.
        switch (type) {
            case "byInvite":
                title.setText(R.string.chat_member_buy_act_invite_title);
                des.setText(R.string.chat_member_buy_act_invite_des);
                break;
            case "byPurchase":
                title.setText(R.string.chat_member_buy_act_purchase_title);
                des.setText(R.string.chat_member_buy_act_purchase_des);
                break;
            case "byDailycheck":
                title.setText(R.string.chat_member_buy_act_daily_title);
                des.setText(R.string.chat_member_buy_act_daily_des);
                break;
        }

        // The progress line shows the item's title text and is hidden when that title is null or
        // empty.
        Optional.ofNullable(item.getTitle())
                .filterNot(TextUtils::isEmpty)
                .executeIfPresent(it -> {
                    progress.setVisibility(VISIBLE);
                    progress.setText(item.getTitle());
                }).executeIfAbsent(() -> progress.setVisibility(GONE));

        // The goal line shows the item's description and is hidden when it is null or empty. Like
        // progress, it sets visibility in both outcomes, so a reused row is fully reset.
        Optional.ofNullable(item.getDescription())
                .filterNot(TextUtils::isEmpty)
                .executeIfPresent(it -> {
                    goal.setVisibility(VISIBLE);
                    goal.setText(it);
                }).executeIfAbsent(() -> goal.setVisibility(GONE));
    }

}
