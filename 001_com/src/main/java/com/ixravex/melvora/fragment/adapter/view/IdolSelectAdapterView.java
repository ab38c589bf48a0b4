/*
 * Adapter view contract for the idol select list, adding nothing to BaseAdapterView.
 */
package com.ixravex.melvora.fragment.adapter.view;

import com.ixravex.melvora.internal.rv.BaseAdapterView;

public interface IdolSelectAdapterView extends BaseAdapterView {
}
