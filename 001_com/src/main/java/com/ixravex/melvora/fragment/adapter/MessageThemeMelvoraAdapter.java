/*
 * Shows each Integer item as a drawable resource set as the background of a plain full-width View,
 * 50dp tall with 5dp margins on all sides. Binding only swaps that background.
 */
package com.ixravex.melvora.fragment.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravex.melvora.internal.rv.RecyclerViewAdapterBase;
import com.ixravex.melvora.internal.rv.ViewWrapper;
import com.ixravex.melvora.util.DisplayUtil;

public class MessageThemeMelvoraAdapter extends RecyclerViewAdapterBase<Integer, View> {

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        int margin = DisplayUtil.dpToPx(app.getResources(), 5f);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(app.getResources(), 50f));
        layoutParams.setMargins(margin, margin, margin, margin);

        View view = new View(app);
        view.setLayoutParams(layoutParams);

        return view;
    }

    @Override
    public void onBindViewHolder(ViewWrapper<View> viewWrapper, int position) {
        View view = viewWrapper.getView();
        // The item is used directly as a resource id, so each entry must be a valid drawable
        // resource.
        view.setBackgroundResource(items.get(position));
    }
}
