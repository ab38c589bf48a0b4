/*
 * Empty extension of BaseAdapterView that serves as a distinct type for one adapter's view.
 */
package com.ixravex.melvora.activity.adapter.view;

import com.ixravex.melvora.internal.rv.BaseAdapterView;

public interface ChargeItemAdapterView extends BaseAdapterView {

}
