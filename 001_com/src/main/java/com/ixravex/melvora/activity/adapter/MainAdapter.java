/*
 * Builds the main screen list: a header view showing the banners, then one row per main item.
 * Position 0 is the header and position p shows items.get(p - 1). The fragment manager is given to
 * the header once, when it is created. The banners are passed to it on every bind, so setBanners
 * followed by a rebind of position 0 updates the header.
 */
package com.ixravex.melvora.activity.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravex.melvora.activity.adapter.item.MainHeaderView;
import com.ixravex.melvora.activity.adapter.item.MainHeaderView_;
import com.ixravex.melvora.activity.adapter.item.MainItemView;
import com.ixravex.melvora.activity.adapter.item.MainItemView_;
import com.ixravex.melvora.activity.adapter.model.MainAdapterModel;
import com.ixravex.melvora.activity.adapter.view.MainAdapterView;
import com.ixravex.melvora.internal.rv.RecyclerViewAdapterBase;
import com.ixravex.melvora.internal.rv.ViewWrapper;
import com.ixravex.melvora.model.MainBanner;
import com.ixravex.melvora.model.MainItem;

import org.androidannotations.annotations.EBean;

import java.util.List;

import lombok.Setter;

@EBean
public class MainAdapter extends RecyclerViewAdapterBase<MainItem, View> implements MainAdapterView, MainAdapterModel {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    /**
     * Must be set before the list lays out, because the header receives it only once, at creation.
     */
    @Setter private FragmentManager fragmentManager;
    /**
     * Read each time the header is bound, not when it is created.
     */
    private List<MainBanner> banners;

    @Override
    public void setBanners(List<MainBanner> banners) {
        this.banners = banners;
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER :
                MainHeaderView headerView = MainHeaderView_.build(app);
                headerView.setFragmentManager(fragmentManager);
                return headerView;
            case TYPE_ITEM :
                MainItemView itemView = MainItemView_.build(app);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return itemView;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(ViewWrapper<View> holder, int position) {
        View view = holder.getView();
        switch (getItemViewType(position)) {
            case TYPE_HEADER :
                MainHeaderView headerView = (MainHeaderView) view;
                headerView.bind(banners);
                break;
            case TYPE_ITEM :
                MainItemView itemView = (MainItemView) view;
                // The row gets its adapter position, not its list index: position 3 passes
                // items.get(2) and 3.
                itemView.bind(items.get(getItemPosition(position)), position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The header row exists even when items is null or empty, so the count is never below 1.
        return (items != null ? items.size() + 1 : 1);
    }

    @Override
    public int getItemPosition(int listPosition) {
        return (listPosition - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position after 0 is an item row.
        return (position == 0 ? TYPE_HEADER : TYPE_ITEM);
    }
}
