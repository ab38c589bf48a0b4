/*
 * Lists CustomMessage items, each shown in a CustomMessageListView built with the app theme, and
 * hands one delete listener down to every row view. The listener is passed on only when a view is
 * built, so it must be set before the list creates its rows. Binding then fills the view from the
 * item at that position.
 */
package com.ixravex.melvora.fragment.adapter;

import android.view.ViewGroup;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.fragment.adapter.item.CustomMessageListView;
import com.ixravex.melvora.fragment.adapter.item.CustomMessageListView_;
import com.ixravex.melvora.fragment.adapter.model.CustomMessageListAdapterModel;
import com.ixravex.melvora.fragment.adapter.view.CustomMessageListAdapterView;
import com.ixravex.melvora.internal.rv.OnItemClickListener;
import com.ixravex.melvora.internal.rv.RecyclerViewAdapterBase;
import com.ixravex.melvora.internal.rv.ViewWrapper;
import com.ixravex.melvora.model.message.CustomMessage;

public class CustomMessageListAdapter extends RecyclerViewAdapterBase<CustomMessage, CustomMessageListView> implements CustomMessageListAdapterView, CustomMessageListAdapterModel {

    /**
     * Delete callback given to each row view at creation; replacing it later does not reach rows
     * that were already built.
     */
    private OnItemClickListener<CustomMessage> onDeleteClickListsner;

    public void setOnDeleteClickListsner(OnItemClickListener<CustomMessage> onDeleteClickListsner) {
        this.onDeleteClickListsner = onDeleteClickListsner;
    }

    @Override
    protected CustomMessageListView onCreateItemView(ViewGroup parent, int viewType) {
        // Wrapping the app context in AppTheme makes the row view build with that theme's styling.
        CustomMessageListView customMessageListView = CustomMessageListView_.build(new ContextThemeWrapper(app, R.style.AppTheme));
        customMessageListView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        customMessageListView.setOnDeleteClickListsner(onDeleteClickListsner);
        return customMessageListView;
    }

    @Override
    public void onBindViewHolder(ViewWrapper<CustomMessageListView> viewWrapper, int position) {
        CustomMessageListView customMessageListView = viewWrapper.getView();
        customMessageListView.bind(items.get(position));
    }
}
