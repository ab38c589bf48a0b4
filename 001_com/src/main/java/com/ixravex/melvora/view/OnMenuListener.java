package com.ixravex.melvora.view;

/**
 * Told which menu entry was picked: the tapped view's id (StoreMenuView) or a fixed number
 * (StoreItemDetailView).
 */
public interface OnMenuListener {
    void onMenuSelected(int id);
}
