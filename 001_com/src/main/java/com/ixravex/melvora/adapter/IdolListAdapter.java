/*
 * One adapter serves two levels of a chooser, with selectedIdolPosition as the only switch: -1
 * lists the groups, and an index lists that group's members. getCount and getView both branch on
 * it, and each name is shown in Korean or English as LocaleUtil decides. showIdolList and
 * showMembers change the level and redraw; release resets to groups and clears.
 */
package com.ixravex.melvora.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.model.Idol;
import com.ixravex.melvora.model.Member;
import com.ixravex.melvora.util.LocaleUtil;

import java.util.List;

/**
 * Idol groups first; after showMembers the rows are the chosen group's members, while getItem
 * still answers from the idol list.
 */
public class IdolListAdapter extends ArrayAdapter<Idol> {
    /**
     * -1 is the idol-list state. Any value of 0 or more must be a valid index into the idol list,
     * because getCount and getView look that idol up.
     */
    private int selectedIdolPosition = -1;

    public IdolListAdapter(Context context, List<Idol> idols) {
        super(context, R.layout.member_select_item, idols);
    }

    public boolean isIdolListMode() {
        return selectedIdolPosition < 0;
    }

    public void showIdolList() {
        selectedIdolPosition = -1;
        notifyDataSetChanged();
    }

    public void showMembers(int position) {
        selectedIdolPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedIdolPosition() {
        return selectedIdolPosition;
    }

    @Override
    public int getCount() {
        // In member mode the count is the chosen group's member count; a group of 5 gives 5 rows
        // whatever the number of groups.
        return isIdolListMode() ? super.getCount() : getItem(selectedIdolPosition).getMembers().size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // One layout with a text view serves both levels, so a recycled row can move between
        // groups and members.
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.member_select_item, parent, false);
        boolean korean = LocaleUtil.isKorean(getContext());
        String name;
        if (isIdolListMode()) {
            Idol idol = getItem(position);
            name = korean ? idol.getNameKo() : idol.getNameEn();
        } else {
            Member member = getItem(selectedIdolPosition).getMembers().get(position);
            name = korean ? member.getNameKo() : member.getNameEn();
        }
        ((TextView) view.findViewById(R.id.text)).setText(name);
        return view;
    }

    public void release() {
        selectedIdolPosition = -1;
        clear();
    }
}
