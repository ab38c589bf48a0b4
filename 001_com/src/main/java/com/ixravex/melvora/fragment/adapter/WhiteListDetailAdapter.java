/*
 * Feeds a RecyclerView with TaskKiller rows. Each row is a WhiteListDetailView made by its build
 * factory, and binding passes the item at the row's position to that view, which looks up the
 * package's icon and name. The items list and the app context used here are inherited from
 * RecyclerViewAdapterBase.
 */
package com.ixravex.melvora.fragment.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravex.melvora.fragment.adapter.item.WhiteListDetailView;
import com.ixravex.melvora.fragment.adapter.item.WhiteListDetailView_;
import com.ixravex.melvora.internal.rv.RecyclerViewAdapterBase;
import com.ixravex.melvora.internal.rv.ViewWrapper;
import com.ixravex.melvora.model.TaskKiller;

import org.androidannotations.annotations.EBean;

@EBean
public class WhiteListDetailAdapter extends RecyclerViewAdapterBase<TaskKiller, WhiteListDetailView> {
    @Override
    protected WhiteListDetailView onCreateItemView(ViewGroup parent, int viewType) {
        // Built from the inherited app field, not parent.getContext(). build inflates the layout
        // before returning, so the child views exist by the time bind runs.
        WhiteListDetailView view = WhiteListDetailView_.build(app);
        // Rows fill the list's width and wrap their content's height.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void onBindViewHolder(ViewWrapper<WhiteListDetailView> holder, int position) {
        WhiteListDetailView view = holder.getView();
        TaskKiller item = items.get(position);
        view.bind(item);
    }
}
