package com.ixravex.melvora.internal.rv;

/**
 * The refresh calls presenters make after changing the items; RecyclerView.Adapter implements them.
 */
public interface BaseAdapterView {

    void notifyDataSetChanged();

    void notifyItemChanged(int position);
}
