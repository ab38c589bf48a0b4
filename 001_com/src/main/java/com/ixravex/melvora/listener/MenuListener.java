package com.ixravex.melvora.listener;

/** Told which menu entry was picked. */
public interface MenuListener {
    void onMenuSelected(int id);
}
