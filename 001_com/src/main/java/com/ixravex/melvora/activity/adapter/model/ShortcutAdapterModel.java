/*
 * Lets a presenter pass the shortcut list to an adapter without depending on its concrete class.
 */
package com.ixravex.melvora.activity.adapter.model;

import com.ixravex.melvora.model.AppShortcut;

import java.util.List;

public interface ShortcutAdapterModel {
    void setItems(List<AppShortcut> items);
}
