/*
 * Declares nothing beyond BaseAdapterView, so implementers need only the base adapter view
 * contract.
 */
package com.ixravex.melvora.activity.adapter.view;

import com.ixravex.melvora.internal.rv.BaseAdapterView;

public interface ChargeHistoryAdapterView extends BaseAdapterView {

}
