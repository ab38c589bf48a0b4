package com.ixravex.melvora.view;

/** A screen that takes the drops of its TouchListView. */
public interface OnDropListener extends DropListener {
}
