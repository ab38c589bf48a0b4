/*
 * Adapter view contract for the custom message list, adding nothing to BaseAdapterView.
 */
package com.ixravex.melvora.fragment.adapter.view;

import com.ixravex.melvora.internal.rv.BaseAdapterView;

public interface CustomMessageListAdapterView extends BaseAdapterView {
}
