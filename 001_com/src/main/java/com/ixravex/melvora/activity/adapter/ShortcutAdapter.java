/*
 * Fills a RecyclerView with app icons, one fixed-size ImageView per AppShortcut. It builds on
 * RecyclerViewAdapterBase, which supplies items, app and the click wiring. Each icon is looked up
 * by package and activity name at bind time.
 */
package com.ixravex.melvora.activity.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravex.melvora.activity.adapter.model.ShortcutAdapterModel;
import com.ixravex.melvora.activity.adapter.view.ShortcutAdapterView;
import com.ixravex.melvora.internal.rv.RecyclerViewAdapterBase;
import com.ixravex.melvora.internal.rv.ViewWrapper;
import com.ixravex.melvora.model.AppShortcut;
import com.ixravex.melvora.util.ApplicationUtil;
import com.ixravex.melvora.util.DisplayUtil;

/**
 * Shortcut drawer of the older lock screen: one app icon per row.
 */
public class ShortcutAdapter extends RecyclerViewAdapterBase<AppShortcut, ImageView>
    implements ShortcutAdapterView, ShortcutAdapterModel {

    /**
     * A method reference adapts the shared ItemClickListener to the base class's own listener
     * type.
     */
    public void setOnItemClickListener(ItemClickListener<AppShortcut> listener) {
        super.setOnItemClickListener(listener::onItemClick);
    }

    @Override
    protected ImageView onCreateItemView(ViewGroup parent, int viewType) {
        // A 90x84dp cell with 21dp/18dp padding leaves a 48x48dp icon.
        ImageView view = new ImageView(app);
        // Sizes are converted through the app's resources, so the cell keeps its dp size at any
        // screen density.
        view.setLayoutParams(new RecyclerView.LayoutParams(
                DisplayUtil.dpToPx(app.getResources(), 90f), DisplayUtil.dpToPx(app.getResources(), 84f)));
        int paddingH = DisplayUtil.dpToPx(app.getResources(), 21f);
        int paddingV = DisplayUtil.dpToPx(app.getResources(), 18f);
        view.setPadding(paddingH, paddingV, paddingH, paddingV);
        return view;
    }

    @Override
    public void onBindViewHolder(ViewWrapper<ImageView> holder, int position) {
        AppShortcut item = items.get(position);
        // A new icon lookup runs on every bind, including for recycled cells.
        holder.getView().setImageDrawable(ApplicationUtil.getAppIcon(app, item.getPackageName(), item.getActivityName()));
    }
}
