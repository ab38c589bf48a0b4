/*
 * Lets a presenter ask the shortcut adapter to redraw every row without knowing its class.
 */
package com.ixravex.melvora.activity.adapter.view;

public interface ShortcutAdapterView {

    public void notifyDataSetChanged();
}
