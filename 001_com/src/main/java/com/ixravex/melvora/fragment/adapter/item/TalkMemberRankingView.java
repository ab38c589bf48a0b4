/*
 * Row for a member ranking. It shows a medal image for ranks 1 to 3 or the rank number otherwise,
 * plus the member's name, group name and points.
 */
package com.ixravex.melvora.fragment.adapter.item;

import android.content.Context;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.model.talk.MemberRanking;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.talk_member_ranking_list_item)
public class TalkMemberRankingView extends ConstraintLayout {
    @ViewById
    SimpleDraweeView icon;
    @ViewById
    TextView ranking, name, group, point;

    public TalkMemberRankingView(Context context) {
        super(context);
    }

    public void bind(MemberRanking item) {
        int rank = item.getRank();
        // Ranks 1 to 3 take this branch. For example, rank 3 sets btn_ranking_third and hides the
        // number, while rank 4 goes to the else branch and shows "4". INVISIBLE rather than GONE
        // keeps each hidden view's space.
        if (rank < 4) {
            icon.setVisibility(VISIBLE);
            ranking.setVisibility(INVISIBLE);
            switch (rank) {
                case 1:
                    icon.setActualImageResource(R.drawable.btn_ranking_first);
                    break;
                case 2:
                    icon.setActualImageResource(R.drawable.btn_ranking_second);
                    break;
                case 3:
                    icon.setActualImageResource(R.drawable.btn_ranking_third);
                    break;
            }
        } else {
            icon.setVisibility(INVISIBLE);
            ranking.setVisibility(VISIBLE);
            // Converted to a String so setText does not treat the number as a resource ID.
            ranking.setText(String.valueOf(rank));
        }
        name.setText(item.getName());
        point.setText(item.getPoint());
        // Unlike the group ranking row, this row also shows the member's group name.
        group.setText(item.getGroupName());
    }
}
