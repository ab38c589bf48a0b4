/*
 * Shows IdolSelect items as a grouped list: items flagged as labels become label rows, the rest
 * become name rows, and one loading footer follows the last item. getItemCount and getItemViewType
 * together reserve the position equal to the list size for the footer. onCreateItemView builds the
 * view for each type, and onBindViewHolder fills it and picks a background, so the first row and
 * the last item get their own end drawables. The footer's visibility is kept in a field and
 * applied each time the footer is bound.
 */
package com.ixravex.melvora.fragment.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.fragment.adapter.item.IdolSelectLabelView;
import com.ixravex.melvora.fragment.adapter.item.IdolSelectLabelView_;
import com.ixravex.melvora.fragment.adapter.item.IdolSelectNameView;
import com.ixravex.melvora.fragment.adapter.item.IdolSelectNameView_;
import com.ixravex.melvora.fragment.adapter.model.IdolSelectAdapterModel;
import com.ixravex.melvora.fragment.adapter.view.IdolSelectAdapterView;
import com.ixravex.melvora.internal.rv.RecyclerViewAdapterBase;
import com.ixravex.melvora.internal.rv.ViewWrapper;
import com.ixravex.melvora.model.IdolSelect;
import com.ixravex.melvora.widget.ListFooterLoadingView_;

public class IdolSelectAdapter extends RecyclerViewAdapterBase<IdolSelect, View> implements IdolSelectAdapterView, IdolSelectAdapterModel {

    private static final int TYPE_LABEL = 1;
    private static final int TYPE_NAME = 2;
    private static final int TYPE_FOOTER = 3;

    /**
     * Applied to the footer view on bind, so a change appears only once the footer row is bound
     * again.
     */
    private int footerVisibility = View.VISIBLE;

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_LABEL :
                IdolSelectLabelView idolSelectLabelView = IdolSelectLabelView_.build(app);
                idolSelectLabelView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return idolSelectLabelView;
            case TYPE_NAME :
                IdolSelectNameView idolSelectNameView = IdolSelectNameView_.build(app);
                idolSelectNameView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return idolSelectNameView;
            case TYPE_FOOTER :
                return ListFooterLoadingView_.build(app);
            // getItemViewType returns only the three type constants, so this class never reaches
            // this branch itself.
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(ViewWrapper<View> viewWrapper, int position) {
        View view = viewWrapper.getView();
        switch (getItemViewType(position)) {
            case TYPE_LABEL :
                IdolSelectLabelView idolSelectLabelView = (IdolSelectLabelView) view;
                idolSelectLabelView.bind(items.get(position));
                idolSelectLabelView.setBackgroundResource(position == 0 ? R.drawable.layout_idol_select_label_top_bg : R.drawable.layout_idol_select_label_bg);
                break;
            case TYPE_NAME :
                IdolSelectNameView idolSelectNameView = (IdolSelectNameView) view;
                idolSelectNameView.bind(items.get(position));
                // The last item index, items.size() - 1, gets the bottom background; the footer
                // sits after it and keeps its own look.
                idolSelectNameView.setBackgroundResource(position == items.size() - 1 ? R.drawable.layout_idol_select_name_bottom_bg : R.drawable.layout_idol_select_name_bg);
                break;
            case TYPE_FOOTER :
                view.setVisibility(footerVisibility);
                break;
        }
    }

    @Override
    public void setFooterVisibility(int footerVisibility) {
        this.footerVisibility = footerVisibility;
    }

    @Override
    public int getItemCount() {
        // An empty list shows nothing, not even the footer; otherwise one row is added, e.g. 3
        // items give a count of 4 with the footer at position 3.
        int itemCount = getItemSize();
        return itemCount == 0 ? 0 : itemCount + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Checked before items.get, so the footer position never indexes past the end of the list.
        if (position == items.size()) {
            return TYPE_FOOTER;
        }

        return items.get(position).isLabel() ? TYPE_LABEL : TYPE_NAME;
    }
}
