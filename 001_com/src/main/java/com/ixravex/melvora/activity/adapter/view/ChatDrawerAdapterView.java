/*
 * Empty subtype of BaseAdapterView; any class meeting the base contract already satisfies it.
 */
package com.ixravex.melvora.activity.adapter.view;

import com.ixravex.melvora.internal.rv.BaseAdapterView;

public interface ChatDrawerAdapterView extends BaseAdapterView {
}
