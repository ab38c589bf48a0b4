package com.ixravex.melvora.view;

/** Told when a dragged row of a TouchListView is dropped at a new place. */
public interface DropListener {
    void onDrop(int oldIndex, int newIndex);
}
