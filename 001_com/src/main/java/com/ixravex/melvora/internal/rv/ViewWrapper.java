package com.ixravex.melvora.internal.rv;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder that only carries its item view, typed, so adapters bind through getView().
 */
public class ViewWrapper<V extends View> extends RecyclerView.ViewHolder {

    private final V view;

    public ViewWrapper(V itemView) {
        super(itemView);
        view = itemView;
    }

    public V getView() {
        return view;
    }
}
