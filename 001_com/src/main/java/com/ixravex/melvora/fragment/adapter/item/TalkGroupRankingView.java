/*
 * Row for a group ranking. Ranks 1 to 3 show a medal image in the icon slot, and other ranks show
 * the number as text, alongside the group's name and points.
 */
package com.ixravex.melvora.fragment.adapter.item;

import android.content.Context;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.model.talk.GroupRanking;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.talk_group_ranking_list_item)
public class TalkGroupRankingView extends ConstraintLayout {
    @ViewById
    SimpleDraweeView icon;
    @ViewById
    TextView ranking, name, point;

    public TalkGroupRankingView(Context context) {
        super(context);
    }

    public void bind(GroupRanking item) {
        int rank = item.getRank();
        // For rank 2, the icon shows btn_ranking_second and the number is hidden. For rank 7, the
        // icon is hidden and the text shows "7". INVISIBLE keeps the hidden view's space, so the
        // layout does not shift between the two cases.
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
            // String.valueOf is needed because setText with a bare int would be read as a string
            // resource ID.
            ranking.setText(String.valueOf(rank));
        }
        // Name and points are set in every case, so recycled rows are always fully overwritten.
        name.setText(item.getName());
        point.setText(item.getPoint());
    }
}
