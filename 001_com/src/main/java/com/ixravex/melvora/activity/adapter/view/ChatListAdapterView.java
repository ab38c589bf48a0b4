/*
 * Extends BaseAdapterView without new methods, giving one list adapter its own view type.
 */
package com.ixravex.melvora.activity.adapter.view;

import com.ixravex.melvora.internal.rv.BaseAdapterView;

public interface ChatListAdapterView extends BaseAdapterView {
   
}
