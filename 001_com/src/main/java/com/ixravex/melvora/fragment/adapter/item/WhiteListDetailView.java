/*
 * Row that shows the icon and label of the installed app named by a TaskKiller's package name.
 * Both are looked up through ApplicationUtil on every bind.
 */
package com.ixravex.melvora.fragment.adapter.item;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixravex.melvora.R;
import com.ixravex.melvora.model.TaskKiller;
import com.ixravex.melvora.util.ApplicationUtil;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.white_list_detail_list_item)
public class WhiteListDetailView extends ConstraintLayout {

    @ViewById
    ImageView icon;

    @ViewById
    TextView name;

    public WhiteListDetailView(Context context) {
        super(context);
    }


    /**
     * Each bind repeats both lookups, so recycled rows pay that cost again as the list scrolls.
     */
    public void bind(TaskKiller item) {
        icon.setImageDrawable(ApplicationUtil.getAppIcon(getContext(), item.getPackageName(),null));
        name.setText(ApplicationUtil.getAppName(getContext(), item.getPackageName()));
    }
}
